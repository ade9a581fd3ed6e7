/*
 * Builds the held-item music-kit screen at a fixed 800 by 480 size. The root group holds a
 * ScaledWidgetGroup canvas, which holds one MusicKitWidget opened on the given track index. The
 * ModularUI ties this tree to the holder and player, and a close listener stops the widget's
 * preview.
 */
package net.garvovik.cs2lootbox.ui;

import com.lowdragmc.lowdraglib.gui.factory.HeldItemUIFactory;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import net.minecraft.world.entity.player.Player;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.client.widget.MusicKitWidget;

public final class MusicKitUI {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    private MusicKitUI() {
    }

    public static ModularUI create(Player player, HeldItemUIFactory.HeldItemHolder holder,
                                   MusicKitDefinition definition, int preselectedTrackIndex) {
        WidgetGroup root = new WidgetGroup(0, 0, WIDTH, HEIGHT);
        ScaledWidgetGroup canvas = new ScaledWidgetGroup(WIDTH, HEIGHT);
        root.addWidget(canvas);
        MusicKitWidget widget = new MusicKitWidget(definition, preselectedTrackIndex);
        widget.setId("music_kit");
        canvas.addWidget(widget);
        // The listener below captures this same widget instance, so closing the UI acts on the
        // preview it created.
        ModularUI ui = new ModularUI(root, holder, player);
        ui.registerCloseListener(() -> {
            // The preview is closed only when the player's level is client-side. Otherwise closing
            // the UI leaves it untouched.
            if (player.m_9236_().f_46443_) {
                widget.closePreview();
            }
        });
        return ui;
    }
}
