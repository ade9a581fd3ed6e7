// Stand-in for Minecraft 1.20.1 (not the real game): a world holding blocks and block entities.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /**
     * A position that was never set gives a new state of a plain block here, where the game gives
     * air.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState(new Block())); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }

    public void m_151523_(BlockEntity entity) {
        entity.f_58857_ = this;
        blockEntities.put(entity.f_58858_, entity);
    }
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {}
    public Object m_246046_() { return "vanilla"; }
    public Object m_9598_() { return this; }

    /**
     * The entity is posted to listeners but never stored in this stub.
     */
    public boolean m_7967_(Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }
}
