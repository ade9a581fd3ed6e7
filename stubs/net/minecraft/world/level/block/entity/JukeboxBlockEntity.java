// Stand-in for Minecraft 1.20.1 (not the real game): a jukebox that keeps one disc.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.JukeboxBlock;

public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos) { super(pos); }

    public ItemStack m_272036_() { return item; }

    /** Like the game's, keeps only music discs, and the jukebox block shows whether it holds one. */
    public void m_272287_(ItemStack stack) {
        item = stack.m_41720_() instanceof RecordItem ? stack : ItemStack.f_41583_;
        f_58857_.m_7731_(f_58858_, f_58857_.m_8055_(f_58858_).m_61124_(JukeboxBlock.f_54254_, !item.m_41619_()), 3);
    }
}
