package net.garvovik.cs2lootbox.api.lootbox;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * How a lootbox item is shown: its GeckoLib files, the parent of its item model, its key's name,
 * and the render transforms by name (gui, firstPersonRight, ...).
 */
public record LootboxDefinition(ResourceLocation id,
                                ResourceLocation model,
                                ResourceLocation texture,
                                ResourceLocation animation,
                                ResourceLocation itemJson,
                                String keyTranslationKey,
                                Animations animations,
                                Map<String, Transform> transforms) {
    public LootboxDefinition {
        transforms = Map.copyOf(transforms);
    }

    public record Animations(String itemIdle) {
    }

    public record Transform(float x, float y, float z, float rx, float ry, float rz, float scale) {
    }
}
