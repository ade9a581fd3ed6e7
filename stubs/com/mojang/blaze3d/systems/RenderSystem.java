// Stand-in for Mojang's blaze3d (not the real renderer): render state calls, which draw nothing here.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
    public static Matrix4f getProjectionMatrix() { return new Matrix4f(); }
    public static ShaderInstance getShader() { return new ShaderInstance(); }
}
