// Stand-in for Minecraft 1.20.1 (not the real game): an item, a count and an NBT tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41764_(int value) { count = value; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    public ItemStack m_41777_() { return m_255036_(count); }

    public ItemStack m_255036_(int newCount) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, newCount);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        // The count is written as an int here; the game saves it as a byte.
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = saved.m_128441_("id") ? ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(saved.m_128461_("id"))) : null;
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        if (saved.m_128441_("tag")) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    /** The tooltip as the game builds it: name, the item's lines, then Forge's tooltip event. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Custom names and rarity colour are left out here; the game starts with the stack's hover
        // name styled in its rarity colour.
        lines.add(item.m_7626_(this));
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }
}
