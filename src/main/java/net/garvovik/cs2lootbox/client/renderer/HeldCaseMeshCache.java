package net.garvovik.cs2lootbox.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexBuffer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;

/** Held-case meshes kept in vertex buffers, one entry per case instance, with the counters the render diagnostics show. */
public final class HeldCaseMeshCache {
    private static final Map<Long, Entry> ENTRIES = new HashMap<>();
    private static long uploads, hits, evictions;

    private HeldCaseMeshCache() {}

    /** Everything that changes a held case's mesh. */
    record Key(BakedGeoModel model, CaseMeshPose pose, long instance, long revision, RenderType type, int light, int overlay) {}

    private record Entry(Key key, VertexBuffer buffer) {}

    public record Statistics(long uploads, long hits, long evictions, int entries) {}

    /** The kept mesh for the key, or null; the instance's entry under another key is dropped and its buffer closed. */
    static VertexBuffer get(Key key) {
        Entry entry = ENTRIES.get(key.instance());
        if (entry != null && entry.key().equals(key)) {
            hits++;
            return entry.buffer();
        }
        if (entry != null) {
            ENTRIES.remove(key.instance());
            entry.buffer().close();
            evictions++;
        }
        return null;
    }

    /** Uploads the mesh into a vertex buffer kept under the key. */
    static VertexBuffer upload(Key key, BufferBuilder.RenderedBuffer mesh) {
        VertexBuffer buffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        buffer.m_85921_();
        buffer.m_231221_(mesh);
        VertexBuffer.m_85931_();
        ENTRIES.put(key.instance(), new Entry(key, buffer));
        uploads++;
        return buffer;
    }

    public static Statistics statistics() {
        return new Statistics(uploads, hits, evictions, ENTRIES.size());
    }

    /** Zeroes the counters; cached entries are kept. */
    public static void resetStatistics() {
        uploads = hits = evictions = 0;
    }
}
