package net.garvovik.cs2lootbox.loot;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class LootboxLootRoller {
    /** Item ids found under each tag id, dropped whenever tags reload. */
    private static final Map<ResourceLocation, List<ResourceLocation>> TAG_CACHE = new ConcurrentHashMap<>();

    private LootboxLootRoller() {
    }

    public static void clearTagCache() {
        TAG_CACHE.clear();
    }
}
