/*
 * Ends the pending batches of a MultiBufferSource.BufferSource. It takes a selective pass over
 * only the started fixed buffers when the accessor is available on a plain BufferSource, and
 * otherwise does a full m_109911_() flush. flush returns true for the selective path and false for
 * the full one.
 */
package net.garvovik.cs2lootbox.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.garvovik.cs2lootbox.mixin.client.BufferSourceAccessor;

final class HeldCaseBufferFlush {
    private HeldCaseBufferFlush() {}

    static boolean flush(MultiBufferSource.BufferSource source) {
        // The exact-class test sends any subclass down the full path, even if the subclass exposes
        // the accessor.
        if (source.getClass() == MultiBufferSource.BufferSource.class
                && source instanceof BufferSourceAccessor accessor) {
            flushStarted(source, accessor.cs2lootbox$getFixedBuffers(),
                    accessor.cs2lootbox$getStartedBuffers());
            return true;
        }
        source.m_109911_();
        return false;
    }

    static void flushStarted(
            MultiBufferSource.BufferSource source,
            Map<RenderType, BufferBuilder> fixed,
            Set<BufferBuilder> started) {
        source.m_173043_();
        // When nothing has started, nothing more is ended. Otherwise only fixed buffers in the
        // started set are ended, and the set is rechecked after each entry so the loop stops once
        // it is empty.
        if (started.isEmpty()) return;
        for (Map.Entry<RenderType, BufferBuilder> entry : fixed.entrySet()) {
            if (started.contains(entry.getValue())) source.m_109912_(entry.getKey());
            if (started.isEmpty()) break;
        }
    }
}
