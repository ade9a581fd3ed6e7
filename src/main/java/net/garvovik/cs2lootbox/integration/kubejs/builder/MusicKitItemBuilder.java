/*
 * Builds music kit items for KubeJS. The constructor fixes stack size at one, picks the item's
 * look and adds the minecraft music_discs tag. createObject then makes a MusicKitItem from the
 * stored definition and track index. An item whose id equals the definition's id counts as the
 * base kit.
 */
package net.garvovik.cs2lootbox.integration.kubejs.builder;

import dev.latvian.mods.kubejs.client.LangEventJS;
import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.item.MusicKitItem;

public final class MusicKitItemBuilder extends ItemBuilder {
    private final MusicKitDefinition definition;
    private final int track;

    public MusicKitItemBuilder(ResourceLocation id, MusicKitDefinition definition, int track) {
        super(id);
        this.definition = definition;
        this.track = track;
        maxStackSize(1);
        // The base id with a display model uses that display's item JSON as parent model. A base
        // without one uses the definition's texture, and any other id gets the music_disc_13
        // texture.
        if (id.equals(definition.id()) && definition.display() != null) {
            parentModel(definition.display().itemJson().toString());
        } else {
            texture(id.equals(definition.id()) ? definition.itemTexture().toString() : "minecraft:item/music_disc_13");
        }
        tag(ResourceLocation.fromNamespaceAndPath("minecraft", "music_discs"));
    }

    @Override
    public Item createObject() {
        // The last argument is the base flag, from the same id check as the constructor.
        return new MusicKitItem(createItemProperties(), definition, track, id.equals(definition.id()));
    }

    @Override
    public void generateLang(LangEventJS lang) {
        // Names come from the music kit definition.
    }
}
