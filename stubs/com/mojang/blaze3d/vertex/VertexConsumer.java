// Stand-in for Mojang's blaze3d (not the real renderer): where vertices are written; nothing is written here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
