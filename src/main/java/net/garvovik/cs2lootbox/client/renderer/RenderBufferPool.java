/*
 * Hands out BufferBuilder subclasses from a static free list and creates a new one only when the
 * list is empty. A builder goes back on the list when close() is called, so each acquire must be
 * matched by one close, for example through try-with-resources. The statistics track creations,
 * pooled builders, builders in use and the highest number in use at once.
 */
package net.garvovik.cs2lootbox.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.ArrayDeque;

/**
 * Pool of reusable native render buffers.
 */
public final class RenderBufferPool {
    private static final ArrayDeque<Builder> AVAILABLE = new ArrayDeque<>();

    private static int created;
    private static int borrowed;
    private static int peakBorrowed;

    private RenderBufferPool() {}

    public static Builder acquire() {
        // pollFirst here and addFirst in close make the pool last-in, first-out, so the most
        // recently closed builder is reused first.
        Builder builder = AVAILABLE.pollFirst();
        if (builder == null) {
            builder = new Builder();
            created++;
        }
        builder.borrowed = true;
        borrowed++;
        // Example: two acquires followed by one close leave created=2, borrowed=1, available=1 and
        // peakBorrowed=2.
        peakBorrowed = Math.max(peakBorrowed, borrowed);
        return builder;
    }

    public record Statistics(int created, int available, int borrowed, int peakBorrowed) {}

    public static Statistics statistics() {
        return new Statistics(created, AVAILABLE.size(), borrowed, peakBorrowed);
    }

    public static final class Builder extends BufferBuilder implements AutoCloseable {
        private boolean borrowed;

        private Builder() { super(4096); }

        @Override
        public void close() {
            // The flag makes a second close a no-op, so a builder is never queued twice and the
            // in-use count is never lowered twice.
            if (!borrowed) return;
            if (m_85732_()) {
                RenderedBuffer buffer = m_231168_();
                if (buffer != null) buffer.m_231200_();
            }
            m_85730_();
            borrowed = false;
            RenderBufferPool.borrowed--;
            AVAILABLE.addFirst(this);
        }
    }
}
