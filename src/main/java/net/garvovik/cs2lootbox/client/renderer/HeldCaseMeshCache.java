package net.garvovik.cs2lootbox.client.renderer;

/** Counters of the held-case GPU mesh cache, shown by the render diagnostics. */
public final class HeldCaseMeshCache {
    private static long uploads, hits, evictions;
    private static int entries;

    private HeldCaseMeshCache() {}

    public record Statistics(long uploads, long hits, long evictions, int entries) {}

    public static Statistics statistics() {
        return new Statistics(uploads, hits, evictions, entries);
    }

    /** Zeroes the counters; cached entries are kept. */
    public static void resetStatistics() {
        uploads = hits = evictions = 0;
    }
}
