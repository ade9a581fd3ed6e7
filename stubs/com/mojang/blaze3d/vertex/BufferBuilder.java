// Stand-in for Mojang's blaze3d (not the real renderer): a vertex buffer's building state.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    private boolean building;

    public BufferBuilder(int capacity) {}

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { building = true; }
    public boolean m_85732_() { return building; }
    public void m_85730_() { building = false; }

    public RenderedBuffer m_231168_() { return m_231175_(); }

    public RenderedBuffer m_231175_() {
        building = false;
        return new RenderedBuffer();
    }

    public class RenderedBuffer {
        public void m_231200_() {}
    }
}
