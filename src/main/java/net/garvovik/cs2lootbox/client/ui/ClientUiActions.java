package net.garvovik.cs2lootbox.client.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only helpers. Each one does nothing without a local player, so callers need no check of
 * their own.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientUiActions {
    private ClientUiActions() {
    }

    public static void closeContainer() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_6915_();
        }
    }

    public static void showActionBar(Component message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_5661_(message, true);
        }
    }

    public static void openInventoryNextTick() {
        Minecraft minecraft = Minecraft.m_91087_();
        // The player is read again inside the callback because it may have changed by the time the
        // callback runs.
        minecraft.m_6937_(() -> {
            if (minecraft.f_91074_ != null) {
                minecraft.m_91152_(new InventoryScreen(minecraft.f_91074_));
            }
        });
    }
}
