// Stand-in for LDLib (not the real library): what a UI is opened for.
package com.lowdragmc.lowdraglib.gui.modular;

import com.lowdragmc.lowdraglib.gui.factory.HeldItemUIFactory;

import net.minecraft.world.entity.player.Player;

public interface IUIHolder {
    /** An item whose UI opens from the hand holding it. */
    interface ItemUI {
        ModularUI createUI(Player player, HeldItemUIFactory.HeldItemHolder holder);
    }
}
