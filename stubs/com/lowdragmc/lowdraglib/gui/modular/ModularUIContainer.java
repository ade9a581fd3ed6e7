// Stand-in for LDLib (not the real library): the menu of an open UI; closing it closes the other side too.
package com.lowdragmc.lowdraglib.gui.modular;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ModularUIContainer extends AbstractContainerMenu {
    private final ModularUI modularUI;

    ModularUIContainer(ModularUI modularUI) { this.modularUI = modularUI; }

    @Override
    public void m_6877_(Player player) {
        modularUI.closeListeners.forEach(Runnable::run);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ instanceof ModularUIGuiContainer screen && screen.modularUI == modularUI) minecraft.m_91152_(null);
        ModularUI remote = modularUI.remote;
        if (remote != null && remote.entityPlayer.f_36096_ == remote.getModularUIContainer()) remote.entityPlayer.m_6915_();
    }
}
