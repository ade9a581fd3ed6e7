// Stand-in for Minecraft 1.20.1 (not the real game): a block entity at a position, in a level once placed there.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
    public Level f_58857_;
    public final BlockPos f_58858_;

    public BlockEntity(BlockPos pos) { f_58858_ = pos; }
}
