/*
 * LowDragLib widget group that draws its children scaled and centred in the window and converts
 * incoming mouse coordinates back into content space. scale() computes the factor, and contentX
 * and contentY undo the same centring offset and scale that drawInBackground applies, so drawing
 * and input stay aligned.
 */
package net.garvovik.cs2lootbox.ui;

import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Group of a fixed size whose content is drawn scaled down to fit the screen, never up, and
 * centred; mouse positions are mapped back into the unscaled content.
 */
public final class ScaledWidgetGroup extends WidgetGroup {
    public ScaledWidgetGroup(int width, int height) {
        super(0, 0, width, height);
    }

    @OnlyIn(Dist.CLIENT)
    private float scale() {
        Window window = Minecraft.m_91087_().m_91268_();
        // The smaller of the two ratios wins and is capped at 1: a 400 by 300 group in a 640 by
        // 240 window gets min(1.6, 0.8) = 0.8.
        return Math.min(1, Math.min((float) window.m_85445_() / getSizeWidth(), (float) window.m_85446_() / getSizeHeight()));
    }

    @OnlyIn(Dist.CLIENT)
    private double contentX(double screenX) {
        float scale = scale();
        // Inverse of the draw transform: in that window the content starts at (640 - 320) / 2 =
        // 160, so screen x 160 maps to the position X and 480 to 400 past it.
        return (screenX - (Minecraft.m_91087_().m_91268_().m_85445_() - getSizeWidth() * scale) / 2) / scale + getPositionX();
    }

    @OnlyIn(Dist.CLIENT)
    private double contentY(double screenY) {
        float scale = scale();
        return (screenY - (Minecraft.m_91087_().m_91268_().m_85446_() - getSizeHeight() * scale) / 2) / scale + getPositionY();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawInBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        float scale = scale();
        Window window = Minecraft.m_91087_().m_91268_();
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_((window.m_85445_() - getSizeWidth() * scale) / 2,
                (window.m_85446_() - getSizeHeight() * scale) / 2, 0);
        graphics.m_280168_().m_85841_(scale, scale, 1);
        // Offset, then scale, then shift by the group's own position, so a child at the group's
        // position lands on the centring offset; the finally block undoes this even if a child
        // throws.
        graphics.m_280168_().m_252880_(-getPositionX(), -getPositionY(), 0);
        try {
            super.drawInBackground(graphics, (int) contentX(mouseX), (int) contentY(mouseY), partialTicks);
        } finally {
            graphics.m_280168_().m_85849_();
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return super.mouseClicked(contentX(mouseX), contentY(mouseY), button);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseWheelMove(double mouseX, double mouseY, double delta) {
        return super.mouseWheelMove(contentX(mouseX), contentY(mouseY), delta);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dx, double dy) {
        float scale = scale();
        // Drag deltas are unscaled too: 8 screen units at scale 0.8 are 10 content units.
        return super.mouseDragged(contentX(mouseX), contentY(mouseY), button, dx / scale, dy / scale);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return super.mouseReleased(contentX(mouseX), contentY(mouseY), button);
    }
}
