/*
 * Resolves a lootbox's GeckoLib model, texture and animation locations directly from the
 * animatable's definition, with no caching or per-state choice; GeckoLib calls these getters
 * whenever it needs the resources.
 */
package net.garvovik.cs2lootbox.client.model;

import net.minecraft.resources.ResourceLocation;
import net.garvovik.cs2lootbox.client.animation.LootboxAnimatable;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.model.GeoModel;

public final class LootboxModel extends GeoModel<LootboxAnimatable> {
    @Override
    public @NotNull ResourceLocation getModelResource(@NotNull LootboxAnimatable animatable) {
        return animatable.getDefinition().model();
    }

    @Override
    public @NotNull ResourceLocation getTextureResource(@NotNull LootboxAnimatable animatable) {
        return animatable.getDefinition().texture();
    }

    @Override
    public @NotNull ResourceLocation getAnimationResource(@NotNull LootboxAnimatable animatable) {
        return animatable.getDefinition().animation();
    }
}
