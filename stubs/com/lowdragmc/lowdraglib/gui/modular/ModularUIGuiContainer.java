// Stand-in for LDLib (not the real library): the client screen of a UI, centred, handing input to its widgets.
package com.lowdragmc.lowdraglib.gui.modular;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class ModularUIGuiContainer extends Screen {
    public final ModularUI modularUI;

    public ModularUIGuiContainer(ModularUI modularUI) {
        this.modularUI = modularUI;
        Window window = Minecraft.m_91087_().m_91268_();
        modularUI.mainGroup.setSelfPosition((window.m_85445_() - modularUI.mainGroup.getSizeWidth()) / 2,
                (window.m_85446_() - modularUI.mainGroup.getSizeHeight()) / 2);
    }

    public void m_86600_() { modularUI.mainGroup.updateScreen(); }
    /**
     * Only the widgets' background pass is drawn here; LDLib's screen also runs their foreground
     * pass.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) { modularUI.mainGroup.drawInBackground(graphics, mouseX, mouseY, partialTicks); }
    public boolean m_6375_(double mouseX, double mouseY, int button) { return modularUI.mainGroup.mouseClicked(mouseX, mouseY, button); }
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return modularUI.mainGroup.mouseWheelMove(mouseX, mouseY, delta); }
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) { return modularUI.mainGroup.mouseDragged(mouseX, mouseY, button, dx, dy); }
    public boolean m_6348_(double mouseX, double mouseY, int button) { return modularUI.mainGroup.mouseReleased(mouseX, mouseY, button); }
    public boolean m_7933_(int key, int scanCode, int modifiers) { return modularUI.mainGroup.keyPressed(key, scanCode, modifiers); }
}
