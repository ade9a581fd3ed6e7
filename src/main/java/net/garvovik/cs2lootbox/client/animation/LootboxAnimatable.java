package net.garvovik.cs2lootbox.client.animation;

import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * GeckoLib animatable whose model, texture and animation come from a lootbox definition.
 */
public interface LootboxAnimatable extends GeoAnimatable {
    LootboxDefinition getDefinition();
}
