// Stand-in for LDLib (not the real library): opens a held item's UI on the server and, for the client player,
// its linked client copy with a screen.
package com.lowdragmc.lowdraglib.gui.factory;

import com.lowdragmc.lowdraglib.gui.modular.IUIHolder;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HeldItemUIFactory {
    public static final HeldItemUIFactory INSTANCE = new HeldItemUIFactory();

    public boolean openUI(ServerPlayer player, InteractionHand hand) {
        ModularUI server = create(player, hand);
        if (server == null) return false;
        // The client copy is built from the local client player and its screen is opened in this
        // same call, whereas LDLib sends an open packet to the player's client.
        Minecraft minecraft = Minecraft.m_91087_();
        ModularUI client = minecraft.f_91074_ == null ? null : create(minecraft.f_91074_, hand);
        if (client != null) {
            server.remote = client;
            client.remote = server;
            minecraft.m_91152_(new ModularUIGuiContainer(client));
        }
        return true;
    }

    private static ModularUI create(Player player, InteractionHand hand) {
        HeldItemHolder holder = new HeldItemHolder(player, hand);
        if (!(holder.getHeld().m_41720_() instanceof IUIHolder.ItemUI item)) return null;
        ModularUI ui = item.createUI(player, holder);
        player.f_36096_ = ui.getModularUIContainer();
        return ui;
    }

    public static class HeldItemHolder implements IUIHolder {
        private final InteractionHand hand;
        private final ItemStack held;

        public HeldItemHolder(Player player, InteractionHand hand) {
            this.hand = hand;
            this.held = player.m_21120_(hand);
        }

        public ItemStack getHeld() { return held; }
        public InteractionHand getHand() { return hand; }
    }
}
