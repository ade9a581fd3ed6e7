// Stand-in for Forge (not the real library): the stacks a creative tab is built with.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final Map<ItemStack, CreativeModeTab.TabVisibility> entries = new LinkedHashMap<>();

    public void accept(ItemStack stack) { entries.put(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS); }

    public Set<Map.Entry<ItemStack, CreativeModeTab.TabVisibility>> getEntries() { return entries.entrySet(); }
}
