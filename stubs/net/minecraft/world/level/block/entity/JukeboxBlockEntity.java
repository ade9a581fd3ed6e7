// Stand-in for Minecraft 1.20.1 (not the real game): a jukebox that keeps one disc.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;

public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemStack m_272036_() { return item; }

    /** Like the game's, keeps only music discs. */
    public void m_272287_(ItemStack stack) { item = stack.m_41720_() instanceof RecordItem ? stack : ItemStack.f_41583_; }
}
