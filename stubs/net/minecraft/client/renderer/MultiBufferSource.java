// Stand-in for Minecraft 1.20.1 (not the real game): buffers per render type; ending a started buffer draws it.
// Mixin cannot give this class BufferSourceAccessor here, so the mod always takes its full-flush path.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> fixedBuffers;
        private final Set<BufferBuilder> startedBuffers = new HashSet<>();
        public final List<RenderType> drawn = new ArrayList<>();

        public BufferSource(Map<RenderType, BufferBuilder> fixedBuffers) { this.fixedBuffers = fixedBuffers; }

        public BufferBuilder m_6299_(RenderType type) {
            BufferBuilder builder = fixedBuffers.get(type);
            startedBuffers.add(builder);
            return builder;
        }

        public void m_109911_() { fixedBuffers.keySet().forEach(this::m_109912_); }
        public void m_173043_() {}
        public void m_109912_(RenderType type) { if (startedBuffers.remove(fixedBuffers.get(type))) drawn.add(type); }
    }
}
