/*
 * A GeckoLib item interface that also provides the LootboxDefinition describing its static model.
 */
package net.garvovik.cs2lootbox.item;

import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;

import software.bernie.geckolib.animatable.GeoItem;

public interface StaticModelledItem extends GeoItem {
    LootboxDefinition getDefinition();
}
