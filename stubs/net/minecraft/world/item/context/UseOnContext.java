// Stand-in for Minecraft 1.20.1 (not the real game): using an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;

    /**
     * Takes a bare position here; the game builds this context from a block hit result that also
     * holds the clicked face.
     */
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.pos = pos;
    }

    public ItemStack m_43722_() { return stack; }
    public Player m_43723_() { return player; }
    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return pos; }
}
