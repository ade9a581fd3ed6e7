package net.garvovik.cs2lootbox.client.renderer;

import net.minecraft.client.gui.GuiGraphics;

/** Guarantees that an active GUI fill batch is closed on success and failure. */
public final class GuiRenderBatch {
    private GuiRenderBatch() {}

    public static void fills(GuiGraphics graphics, Runnable draw) {
        try {
            graphics.m_286007_(draw);
        } catch (RuntimeException | Error failure) {
            try {
                graphics.m_286007_(() -> {});
            } catch (RuntimeException | Error recovery) {
                failure.addSuppressed(recovery);
            }
            throw failure;
        }
    }
}
