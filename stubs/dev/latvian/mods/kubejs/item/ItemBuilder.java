// Stand-in for KubeJS (not the real library): a scripted item's settings and generated assets, and the item made
// from them.
package dev.latvian.mods.kubejs.item;

import java.util.LinkedHashSet;
import java.util.Set;

import dev.latvian.mods.kubejs.client.LangEventJS;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class ItemBuilder {
    public final ResourceLocation id;
    public final Set<ResourceLocation> tags = new LinkedHashSet<>();
    public int maxStackSize = 64;
    public String parentModel = "", texture = "";

    protected ItemBuilder(ResourceLocation id) { this.id = id; }

    public ItemBuilder maxStackSize(int size) { maxStackSize = size; return this; }
    public ItemBuilder parentModel(String model) { parentModel = model; return this; }
    public ItemBuilder texture(String value) { texture = value; return this; }
    public ItemBuilder tag(ResourceLocation tag) { tags.add(tag); return this; }

    /**
     * Only the stack size is set here; KubeJS also applies durability, rarity and the other
     * configured properties.
     */
    public Item.Properties createItemProperties() { return new Item.Properties().m_41487_(maxStackSize); }

    public abstract Item createObject();

    public void generateLang(LangEventJS lang) {}
}
