package net.garvovik.cs2lootbox.client.renderer;

import net.minecraft.world.item.Item;
import net.garvovik.cs2lootbox.client.model.StaticItemModel;
import net.garvovik.cs2lootbox.item.StaticModelledItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/** GeckoLib item renderer for any item whose model comes from its definition. */
public final class ModelItemRenderer<T extends Item & StaticModelledItem> extends GeoItemRenderer<T> {
    public ModelItemRenderer() {
        super(new StaticItemModel<>());
    }
}
