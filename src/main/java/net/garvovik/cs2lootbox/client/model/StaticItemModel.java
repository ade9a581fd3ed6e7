/*
 * Generic GeckoLib model for items that also implement StaticModelledItem, reading model, texture
 * and animation locations from the item's definition.
 */
package net.garvovik.cs2lootbox.client.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.garvovik.cs2lootbox.item.StaticModelledItem;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.model.GeoModel;

/**
 * The intersection bound lets the getters call getDefinition on a value GeckoLib handles as an
 * Item.
 */
public final class StaticItemModel<T extends Item & StaticModelledItem> extends GeoModel<T> {
    @Override
    public @NotNull ResourceLocation getModelResource(@NotNull T animatable) {
        return animatable.getDefinition().model();
    }

    @Override
    public @NotNull ResourceLocation getTextureResource(@NotNull T animatable) {
        return animatable.getDefinition().texture();
    }

    @Override
    public @NotNull ResourceLocation getAnimationResource(@NotNull T animatable) {
        return animatable.getDefinition().animation();
    }
}
