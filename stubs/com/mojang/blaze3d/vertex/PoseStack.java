// Stand-in for Mojang's blaze3d (not the real renderer): a stack of transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

import org.joml.Matrix4f;

public class PoseStack {
    private final ArrayDeque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f())); }

    /**
     * Each pose keeps only a position matrix, whereas Minecraft's Pose also has a normal matrix.
     */
    public void m_85836_() { poses.push(new Pose(new Matrix4f(poses.peek().pose))); }
    public void m_85849_() { poses.pop(); }
    public void m_252880_(float x, float y, float z) { poses.peek().pose.translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { poses.peek().pose.scale(x, y, z); }
    public Pose m_85850_() { return poses.peek(); }

    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() { return pose; }
    }
}
