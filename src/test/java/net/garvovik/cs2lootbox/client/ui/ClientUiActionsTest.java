/*
 * Checks that the client UI actions do nothing without a client player. With a player present,
 * they close its container, show an action bar message and open the inventory screen, but only
 * after the next mc.m_18699_().
 */
package net.garvovik.cs2lootbox.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ClientUiActionsTest {
    @Test
    void actOnClientPlayer() {
        Minecraft mc = Minecraft.m_91087_();
        // The client's player and screen are swapped out by the test and put back in finally.
        var saved = mc.f_91074_;
        var screen = mc.f_91080_;
        try {
            Player p = new Player(new Level(true));
            mc.f_91074_ = p;
            mc.f_91080_ = null;
            ClientUiActions.openInventoryNextTick();
            // The inventory was queued while a player existed, but that player is gone when
            // mc.m_18699_() runs, so no screen opens.
            mc.f_91074_ = null;
            ClientUiActions.closeContainer();
            ClientUiActions.showActionBar(Component.m_237113_("none"));
            mc.m_18699_();
            assertNull(mc.f_91080_);
            mc.f_91074_ = p;
            p.f_36096_ = new AbstractContainerMenu() {};
            ClientUiActions.closeContainer();
            ClientUiActions.showActionBar(Component.m_237113_("hi"));
            ClientUiActions.openInventoryNextTick();
            assertNull(mc.f_91080_);
            mc.m_18699_();
            assertInstanceOf(InventoryScreen.class, mc.f_91080_);
            assertNull(p.f_36096_);
            assertEquals("hi", p.messages.get(0).getString());
        } finally {
            mc.f_91074_ = saved;
            mc.f_91080_ = screen;
        }
    }
}
