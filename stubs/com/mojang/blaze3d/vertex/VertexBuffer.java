// Stand-in for Mojang's blaze3d (not the real renderer): a GPU vertex buffer; uploads and draws do nothing here.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

public class VertexBuffer implements AutoCloseable {
    public enum Usage { STATIC }

    public VertexBuffer(Usage usage) {}

    public void m_85921_() {}
    public void m_231221_(BufferBuilder.RenderedBuffer buffer) { buffer.m_231200_(); }
    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {}
    public static void m_85931_() {}

    @Override
    public void close() {}
}
