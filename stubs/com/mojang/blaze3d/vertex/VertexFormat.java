// Stand-in for Mojang's blaze3d (not the real renderer): a vertex layout and how vertices form primitives.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
