// Stand-in for Minecraft 1.20.1 (not the real game): an open menu, told when its player closes it.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public void m_6877_(Player player) {}
}
