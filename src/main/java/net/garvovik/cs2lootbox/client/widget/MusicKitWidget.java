/*
 * Runs a music kit picker: a scrollable track list, a preview player with artwork, a progress bar
 * and transport buttons, and a save button. On the client, clicks and keys change selected, scroll
 * and a lazily created MusicKitPreview, and save sends the selected index as a SAVE client action.
 * On the server, handleClientAction checks the player, holder and open container, then either puts
 * a saved copy in the held hand or answers REJECTED, which readUpdateInfo turns into a footer
 * error. Drawing and input share the layout constants, so the hit boxes in mouseClicked must stay
 * in step with drawList and drawControls.
 */
package net.garvovik.cs2lootbox.client.widget;

import com.lowdragmc.lowdraglib.gui.factory.HeldItemUIFactory;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.garvovik.apocalypselib.utils.ModUtils;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.client.music.ClientMusicKitAvailability;
import net.garvovik.cs2lootbox.client.music.MusicKitPreview;
import net.garvovik.cs2lootbox.client.ui.ClientUiActions;
import net.garvovik.cs2lootbox.music.MusicKitSelection;
import net.garvovik.cs2lootbox.ui.MusicKitUI;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

public final class MusicKitWidget extends Widget {
    /**
     * SAVE travels from client to server; REJECTED travels from server to client, and it is the
     * only update sent back.
     */
    private static final int SAVE = 1;
    private static final int REJECTED = 2;
    /**
     * Seven rows of 38 make exactly LIST_H (266), and a click's row is found by dividing by ROW_H
     * within LIST_H, so these three values must change together.
     */
    private static final int LIST_X = 64, LIST_Y = 114, LIST_W = 288, ROW_H = 38, VISIBLE = 7, LIST_H = 266;
    /**
     * All positions are relative to the widget's origin, because drawing and mouse handling first
     * shift into that space.
     */
    private static final int BAR_X = 357, BAR_W = 5, PLAYER_X = 390, PLAYER_W = 346, CONTROLS_Y = 392;
    private static final int TEXT = 0xFFEDEDEB, MUTED = 0xFFAFAFAB, BLUE = 0xFF9BCFE6, ORANGE = 0xFFDB8A2E,
            GREEN = 0xFF447956;

    private final MusicKitDefinition kit;
    /**
     * selected indexes kit.tracks(); scroll is the index of the first visible row, kept within
     * 0..maxScroll().
     */
    private int selected, scroll;
    /**
     * waitingForSave is set by save() and cleared only by a REJECTED reply; while it is set,
     * clicks other than close and all keys do nothing.
     */
    private boolean draggingScrollbar, waitingForSave;
    @OnlyIn(Dist.CLIENT)
    private MusicKitPreview preview;
    /**
     * The artwork lookup runs once per widget; artworkChecked records that the cached result in
     * artworkAvailable is valid.
     */
    private boolean artworkChecked, artworkAvailable;
    /**
     * Null means the footer shows the saving text or the save hint instead of an error.
     */
    private Component error;

    public MusicKitWidget(MusicKitDefinition kit, int selected) {
        super(0, 0, MusicKitUI.WIDTH, MusicKitUI.HEIGHT);
        this.kit = kit;
        // Clamps into 0..size-1: with 10 tracks, 12 becomes 9 and -3 becomes 0.
        this.selected = Math.max(0, Math.min(selected, kit.tracks().size() - 1));
        // Scrolls so the first selected row shows, e.g. selected 9 with scroll 0 gives scroll 3.
        revealSelection();
    }

    @Override
    public void handleClientAction(int id, FriendlyByteBuf buffer) {
        if (id != SAVE) {
            super.handleClientAction(id, buffer);
            return;
        }
        // Reads the track index that save() wrote.
        int track = buffer.m_130242_();
        // Server side. The save is dropped with no reply unless the player is a ServerPlayer, the
        // UI came from a held item, and the player's open container is still this UI's.
        if (!(getGui().entityPlayer instanceof ServerPlayer player) ||
                !(getGui().holder instanceof HeldItemUIFactory.HeldItemHolder holder) ||
                player.f_36096_ != getGui().getModularUIContainer()) {
            return;
        }
        // The hand's stack must be the very object the UI opened with; if it was swapped, saved
        // stays empty and the save is rejected.
        ItemStack held = player.m_21120_(holder.getHand());
        ItemStack saved = held == holder.getHeld() ?
                MusicKitSelection.savedCopy(held, kit, track) : ItemStack.f_41583_;
        // An empty stack, from either check, is answered with REJECTED and no payload.
        if (saved.m_41619_()) {
            writeUpdateInfo(REJECTED, data -> {
            });
            return;
        }
        // The saved copy goes into the same hand the UI came from; on success no update is written
        // back.
        player.m_21008_(holder.getHand(), saved);
        player.m_150109_().m_6596_();
        player.m_6915_();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void readUpdateInfo(int id, FriendlyByteBuf buffer) {
        // Unlocks input and shows the invalid item message in the footer.
        if (id == REJECTED) {
            waitingForSave = false;
            error = Component.m_237115_("cs2lootbox.music.invalid_item");
        } else {
            super.readUpdateInfo(id, buffer);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private MusicKitPreview preview() {
        if (preview == null) preview = new MusicKitPreview();
        return preview;
    }

    @OnlyIn(Dist.CLIENT)
    public void closePreview() {
        // The field is kept after closing, so a later play reuses the same preview.
        if (preview != null) preview.close();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void updateScreen() {
        super.updateScreen();
        // Checked each tick: if the kit's resources become unavailable, the player gets an action
        // bar message and the screen closes.
        if (!ClientMusicKitAvailability.isAvailable(kit)) {
            ClientUiActions.showActionBar(Component.m_237115_("cs2lootbox.music.missing_resources"));
            closeScreen();
            return;
        }
        if (preview != null) preview.tick();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawInBackground(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        if (!ClientMusicKitAvailability.isAvailable(kit)) return;
        super.drawInBackground(g, mouseX, mouseY, partialTicks);
        Font font = ModUtils.getFont();
        // Pushes and translates the pose so everything below draws in local coordinates, and the
        // mouse is shifted into the same space.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(getPositionX(), getPositionY(), 0);
        mouseX -= getPositionX();
        mouseY -= getPositionY();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The finally pops the pose and resets the shader colour even if a draw call throws.
        try {
            g.m_280509_(44, 28, 764, 460, 0x50000000);
            g.m_280024_(40, 24, 760, 456, 0xDC515550, 0xE144413B);
            g.m_280509_(40, 24, 760, 77, 0x90303538);
            g.m_280509_(40, 77, 760, 78, 0x40767D7B);
            g.m_280509_(40, 430, 760, 456, 0x50303435);
            label(g, Component.m_237115_("cs2lootbox.music.header"), 64, 42, 1.45f, TEXT);
            label(g, fit(kit.nameComponent(), 426, 1), 245, 48, 1.0f, BLUE);
            button(g, 712, 38, 24, 24, mouseX, mouseY, false, true);
            // The close glyph sits on the 24 by 24 button whose hit box mouseClicked checks at
            // 712, 38.
            g.m_280137_(font, "x", 724, 46, MUTED);

            g.m_280614_(font, Component.m_237110_("cs2lootbox.music.tracks", kit.tracks().size()), LIST_X, 94, MUTED,
                    false);
            g.m_280614_(font, Component.m_237115_("cs2lootbox.music.preview"), PLAYER_X, 94, MUTED, false);
            drawList(g, mouseX, mouseY);
            drawArtwork(g);
            var track = kit.tracks().get(selected);
            g.m_280614_(font, status(), PLAYER_X, 309, BLUE, false);
            label(g, fit(track.titleComponent(), PLAYER_W, 1.2f), PLAYER_X, 327, 1.2f, TEXT);
            double seconds = preview == null ? 0 : preview.seconds();
            g.m_280509_(PLAYER_X, 352, PLAYER_X + PLAYER_W, 359, 0xFF202D38);
            // Fill is capped at the bar's width: 50 s into a 200 s track gives 346 * 0.25 = 86.5,
            // rounded to 87 pixels.
            int filled = (int) Math.round(PLAYER_W * Math.min(1, seconds / track.seconds()));
            if (filled > 0) g.m_280509_(PLAYER_X, 352, PLAYER_X + filled, 359, 0xFF80BFD9);
            g.m_280056_(font, time(seconds), PLAYER_X, 367, MUTED, false);
            String total = time(track.seconds());
            // Right-aligns the total length at the bar's right edge.
            g.m_280056_(font, total, PLAYER_X + PLAYER_W - font.m_92895_(total), 367, MUTED, false);
            drawControls(g, mouseX, mouseY);

            // An error wins over the saving text, which wins over the save hint.
            Component footer = error != null ? error : Component.m_237115_(waitingForSave ?
                    "cs2lootbox.music.saving" : "cs2lootbox.music.save_hint");
            g.m_280614_(font, fit(footer, 668, 1), LIST_X, 439, error == null ? MUTED : 0xFFFFB4A3, false);
        } finally {
            RenderSystem.setShaderColor(1, 1, 1, 1);
            g.m_280168_().m_85849_();
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void drawList(GuiGraphics g, int mx, int my) {
        Font font = ModUtils.getFont();
        g.m_280509_(LIST_X, LIST_Y, LIST_X + LIST_W, LIST_Y + LIST_H, 0xA52B2D2C);
        // Stops at VISIBLE rows or at the end of the list, whichever comes first.
        for (int row = 0; row < VISIBLE && scroll + row < kit.tracks().size(); row++) {
            int index = scroll + row, y = LIST_Y + row * ROW_H;
            boolean active = index == selected, hover = inside(mx, my, LIST_X, y, LIST_W, ROW_H);
            // The selected row beats hover, which beats the alternating stripe; ROW_H - 1 leaves a
            // one pixel gap between rows.
            g.m_280509_(LIST_X, y, LIST_X + LIST_W, y + ROW_H - 1,
                    active ? 0xB0496678 : hover ? 0x805D6260 : (row % 2 == 0 ? 0x183F4442 : 0x083F4442));
            if (active) g.m_280509_(LIST_X, y, LIST_X + 3, y + ROW_H - 1, BLUE);
            // Numbers are one-based and padded to two digits, so index 4 shows as 05.
            g.m_280056_(font, String.format(Locale.ROOT, "%02d", index + 1), LIST_X + 12, y + 14,
                    active ? BLUE : MUTED, false);
            // Titles get 179 pixels so they clear the number on the left and the length on the
            // right.
            g.m_280614_(font, fit(kit.tracks().get(index).titleComponent(), LIST_W - 109, 1), LIST_X + 39, y + 14,
                    TEXT, false);
            var length = time(kit.tracks().get(index).seconds());
            g.m_280056_(font, length, LIST_X + LIST_W - 10 - font.m_92895_(length), y + 14, MUTED, false);
        }
        g.m_280509_(BAR_X, LIST_Y, BAR_X + BAR_W, LIST_Y + LIST_H, 0x40312C24);
        // The thumb is drawn only when there are more tracks than VISIBLE rows.
        if (maxScroll() > 0) {
            g.m_280509_(BAR_X, thumbY(), BAR_X + BAR_W, thumbY() + thumbHeight(), ORANGE);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void drawArtwork(GuiGraphics g) {
        if (!artworkChecked) {
            // A missing image location and a location with no resource both count as no artwork.
            artworkAvailable = kit.image() != null &&
                    Minecraft.m_91087_().m_91098_().m_213713_(kit.image()).isPresent();
            artworkChecked = true;
        }
        g.m_280024_(PLAYER_X, LIST_Y, PLAYER_X + PLAYER_W, LIST_Y + 184, 0x303A4144, 0x184C4C46);
        if (artworkAvailable) {
            // Scales the image to fit 328 by 176 keeping its aspect: 512 by 256 gives
            // min(0.640625, 0.6875), so 328 by 164 at scale 1, centred 9 and 10 pixels in.
            float fit = Math.min(328f / kit.imageWidth(), 176f / kit.imageHeight()) * kit.imageScale();
            int width = Math.round(kit.imageWidth() * fit), height = Math.round(kit.imageHeight() * fit);
            // The scissor takes screen coordinates, so both corners go through the current pose;
            // floor and ceil keep partly covered pixels inside.
            Matrix4f transform = g.m_280168_().m_85850_().m_252922_();
            var start = transform.transformPosition(new Vector3f(PLAYER_X, LIST_Y, 0));
            var end = transform.transformPosition(
                    new Vector3f(PLAYER_X + PLAYER_W, LIST_Y + 184, 0));
            g.m_280588_((int) Math.floor(start.x), (int) Math.floor(start.y),
                    (int) Math.ceil(end.x), (int) Math.ceil(end.y));
            try {
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.setShaderColor(1, 1, 1, 1);
                g.m_280411_(kit.image(), PLAYER_X + (PLAYER_W - width) / 2, LIST_Y + (184 - height) / 2,
                        width, height, 0, 0, kit.imageWidth(), kit.imageHeight(), kit.imageWidth(),
                        kit.imageHeight());
            } finally {
                // In finally so that the scissor always ends, even if the image call throws.
                g.m_280618_();
            }
        } else {
            // Without artwork a 48 pixel placeholder, a note shape built from rectangles, is
            // centred in the art area.
            int x = PLAYER_X + PLAYER_W / 2 - 24;
            g.m_280509_(x, LIST_Y + 45, x + 48, LIST_Y + 93, 0x70505655);
            g.m_280509_(x + 29, LIST_Y + 51, x + 32, LIST_Y + 76, BLUE);
            g.m_280509_(x + 18, LIST_Y + 51, x + 32, LIST_Y + 55, BLUE);
            g.m_280509_(x + 20, LIST_Y + 75, x + 31, LIST_Y + 80, BLUE);
            g.m_280653_(ModUtils.getFont(), Component.m_237115_("cs2lootbox.music.no_artwork"),
                    PLAYER_X + PLAYER_W / 2, LIST_Y + 112, MUTED);
        }
        // The bottom two pixels show the grade colour with alpha forced opaque.
        g.m_280509_(PLAYER_X, LIST_Y + 182, PLAYER_X + PLAYER_W, LIST_Y + 184,
                0xFF000000 | kit.grade().color());
    }

    @OnlyIn(Dist.CLIENT)
    private void drawControls(GuiGraphics g, int mx, int my) {
        Font font = ModUtils.getFont();
        // playing and paused are read separately; a preview can report both, and then the stop
        // square and the resume triangle show together.
        boolean playing = preview != null && preview.hasPlayback();
        boolean paused = preview != null && preview.state() == MusicKitPreview.State.PAUSED;
        // These four boxes must match the hit boxes in mouseClicked and the tooltip checks below;
        // enabled only affects the hover highlight.
        button(g, PLAYER_X, CONTROLS_Y, 34, 30, mx, my, false, !waitingForSave);
        button(g, 430, CONTROLS_Y, 42, 30, mx, my, playing, !waitingForSave);
        button(g, 478, CONTROLS_Y, 34, 30, mx, my, false, playing && preview.canPause() && !waitingForSave);
        button(g, 518, CONTROLS_Y, 34, 30, mx, my, false, !waitingForSave);
        iconPrevious(g, 407, 407);
        // While playing, the play button shows a stop square instead of the play triangle.
        if (playing) g.m_280509_(447, 403, 455, 411, TEXT);
        else triangle(g, 447, 402, true, TEXT);
        if (paused) triangle(g, 492, 402, true, TEXT);
        else {
            g.m_280509_(491, 402, 494, 412, playing ? TEXT : MUTED);
            g.m_280509_(497, 402, 500, 412, playing ? TEXT : MUTED);
        }
        iconNext(g, 535, 407);
        // The save area runs from 614 (PLAYER_X + 224) to 736 (PLAYER_X + PLAYER_W), the same box
        // that is filled and clicked.
        boolean hover = inside(mx, my, PLAYER_X + 224, CONTROLS_Y, PLAYER_W - 224, 30);
        g.m_280509_(614, CONTROLS_Y, 736, 422, waitingForSave ? 0xFF3F4D43 : (hover ? 0xFF528F65 : GREEN));
        g.m_280653_(font, Component.m_237115_("cs2lootbox.music.save"), 675, 403, TEXT);

        // Holds the translation key suffix for whichever transport button is under the mouse.
        String tooltip = null;
        if (inside(mx, my, PLAYER_X, CONTROLS_Y, 34, 30)) tooltip = "previous";
        else if (inside(mx, my, 430, CONTROLS_Y, 42, 30)) tooltip = playing ? "stop" : "play";
        else if (inside(mx, my, 478, CONTROLS_Y, 34, 30)) tooltip = paused ? "resume" : "pause";
        else if (inside(mx, my, 518, CONTROLS_Y, 34, 30)) tooltip = "next";
        if (tooltip != null) {
            g.m_280653_(font, Component.m_237115_("cs2lootbox.music." + tooltip), 472, 381, BLUE);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private Component status() {
        // Builds the key from the state's lowercase name, e.g. PAUSED gives
        // cs2lootbox.music.state.paused.
        return Component.m_237115_("cs2lootbox.music.state." +
                (preview == null ? "stopped" : preview.state().name().toLowerCase(Locale.ROOT)));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (!ClientMusicKitAvailability.isAvailable(kit)) return false;
        mx -= getPositionX();
        my -= getPositionY();
        // Only the left button is handled; other buttons fall through to other widgets.
        if (button != 0) return false;
        // Close stays usable while a save is pending.
        if (inside(mx, my, 712, 38, 24, 24)) {
            closeScreen();
            return true;
        }
        if (waitingForSave) return true;
        // The scrollbar's hit area is widened by 3 pixels on each side to make the thin bar easier
        // to grab.
        if (inside(mx, my, BAR_X - 3, LIST_Y, BAR_W + 6, LIST_H) && maxScroll() > 0) {
            draggingScrollbar = true;
            dragScroll(my);
            return true;
        }
        if (inside(mx, my, LIST_X, LIST_Y, LIST_W, LIST_H)) {
            // A click 80 pixels below LIST_Y lands in row 80 / 38 = 2, so index is scroll + 2; a
            // click on an empty row past the end is still consumed.
            int index = scroll + (int) ((my - LIST_Y) / ROW_H);
            if (index < kit.tracks().size()) select(index);
            return true;
        }
        if (inside(mx, my, PLAYER_X, CONTROLS_Y, 34, 30)) {
            // Adding size - 1 before the modulus keeps the result non-negative: from 0 with 10
            // tracks it wraps to 9.
            select((selected + kit.tracks().size() - 1) % kit.tracks().size());
            return true;
        }
        if (inside(mx, my, 518, CONTROLS_Y, 34, 30)) {
            select((selected + 1) % kit.tracks().size());
            return true;
        }
        if (inside(mx, my, 430, CONTROLS_Y, 42, 30)) {
            playStop();
            return true;
        }
        if (inside(mx, my, 478, CONTROLS_Y, 34, 30)) {
            // Creates the preview through preview() if needed, so togglePause always has a target.
            preview().togglePause();
            return true;
        }
        if (inside(mx, my, PLAYER_X + 224, CONTROLS_Y, PLAYER_W - 224, 30)) {
            save();
            return true;
        }
        // Any other click inside the panel is consumed so it does not reach what lies behind it.
        return inside(mx, my, 40, 24, 720, 432);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseWheelMove(double mx, double my, double delta) {
        // The wheel area spans the list and the 12 pixels beside it that hold the scrollbar.
        if (!inside(mx - getPositionX(), my - getPositionY(), LIST_X, LIST_Y, LIST_W + 12, LIST_H)) {
            return false;
        }
        // Each wheel step moves two rows, up for positive delta: scroll 5 with delta 1 becomes 3,
        // clamped to 0..maxScroll().
        scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.signum(delta) * 2));
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        // Dragging continues only after a left press began on the scrollbar.
        if (draggingScrollbar && button == 0) {
            dragScroll(my - getPositionY());
            return true;
        }
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean mouseReleased(double mx, double my, int button) {
        // Any release ends a drag, but it counts as handled only if a drag was active.
        boolean handled = draggingScrollbar;
        draggingScrollbar = false;
        return handled;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Space and the arrow keys are ignored while a save is pending.
        if (!ClientMusicKitAvailability.isAvailable(kit) || waitingForSave) return false;
        if (key == GLFW.GLFW_KEY_SPACE) {
            playStop();
            return true;
        }
        if (key != GLFW.GLFW_KEY_UP && key != GLFW.GLFW_KEY_DOWN) return false;
        // Arrow keys stop at the ends of the list, unlike the previous and next buttons, which
        // wrap; at an end the playing preview is left alone.
        int next = Math.max(0, Math.min(kit.tracks().size() - 1,
                selected + (key == GLFW.GLFW_KEY_UP ? -1 : 1)));
        if (next != selected) select(next);
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private void select(int index) {
        // Selecting always starts playing the new track and clears any error.
        selected = index;
        revealSelection();
        error = null;
        preview().play(kit.tracks().get(index));
    }

    @OnlyIn(Dist.CLIENT)
    private void playStop() {
        // preview() runs first, so the field is non-null when the else branch uses it directly.
        if (preview().hasPlayback()) preview.close();
        else preview.play(kit.tracks().get(selected));
    }

    @OnlyIn(Dist.CLIENT)
    private void save() {
        if (!ClientMusicKitAvailability.isAvailable(kit)) return;
        // Stops playback before waiting, and sends the selection current at the moment of the
        // click.
        closePreview();
        waitingForSave = true;
        error = null;
        writeClientAction(SAVE, data -> data.m_130130_(selected));
    }

    @OnlyIn(Dist.CLIENT)
    private void closeScreen() {
        closePreview();
        ClientUiActions.closeContainer();
    }

    private int maxScroll() {
        // With 10 tracks the list scrolls at most 3 rows; with VISIBLE tracks or fewer it does not
        // scroll.
        return Math.max(0, kit.tracks().size() - VISIBLE);
    }

    private int thumbHeight() {
        // Thumb height is proportional to the visible share, at least 24: 10 tracks give 266 * 7 /
        // 10 = 186, and 100 tracks give 18, raised to 24.
        return Math.max(24, LIST_H * VISIBLE / kit.tracks().size());
    }

    private int thumbY() {
        // With 10 tracks at scroll 3, (266 - 186) * 3 / 3 = 80, so the thumb starts at LIST_Y +
        // 80.
        return LIST_Y + (maxScroll() == 0 ? 0 : (LIST_H - thumbHeight()) * scroll / maxScroll());
    }

    private void revealSelection() {
        // Moves the window only as far as needed to show the selected row.
        if (selected < scroll) scroll = selected;
        if (selected >= scroll + VISIBLE) scroll = selected - VISIBLE + 1;
    }

    private void dragScroll(double y) {
        // Maps the pointer so the thumb's centre follows it: with 10 tracks, y = LIST_Y + 133
        // gives (133 - 93) / 80 * 3 = 1.5, rounded to 2.
        scroll = Math.max(0, Math.min(maxScroll(), (int) Math.round(
                (y - LIST_Y - thumbHeight() / 2.0) / (LIST_H - thumbHeight()) * maxScroll())));
    }

    private static boolean inside(double x, double y, int left, int top, int width, int height) {
        // Left and top edges are inside, right and bottom edges are not, so adjacent boxes never
        // both match.
        return x >= left && y >= top && x < left + width && y < top + height;
    }

    private static String time(double seconds) {
        // Truncates to whole seconds and treats negatives as zero, so 125.7 gives 2:05.
        int value = Math.max(0, (int) seconds);
        return String.format(Locale.ROOT, "%d:%02d", value / 60, value % 60);
    }

    @OnlyIn(Dist.CLIENT)
    private static Component fit(Component component, int width, float scale) {
        Font font = ModUtils.getFont();
        String text = component.getString();
        // Width is measured at the label's scale: 346 pixels at scale 1.2 allows 288 unscaled, and
        // longer text is cut to leave room for the ellipsis.
        int max = (int) (width / scale);
        return Component.m_237113_(font.m_92895_(text) <= max ? text :
                font.m_92834_(text, Math.max(0, max - font.m_92895_("..."))) + "...");
    }

    @OnlyIn(Dist.CLIENT)
    private static void label(GuiGraphics g, Component component, int x, int y, float scale, int color) {
        // Scales about the label's own top-left corner, so x and y are not scaled.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        g.m_280168_().m_85841_(scale, scale, 1);
        g.m_280614_(ModUtils.getFont(), component, 0, 0, color, false);
        g.m_280168_().m_85849_();
    }

    @OnlyIn(Dist.CLIENT)
    private static void button(GuiGraphics g, int x, int y, int w, int h, int mx, int my,
            boolean active, boolean enabled) {
        // Active beats hovered-and-enabled, which beats the idle colour; the bottom pixel row is
        // an accent line.
        g.m_280509_(x, y, x + w, y + h, active ? 0xFF486474 : enabled && inside(mx, my, x, y, w, h) ?
                0xFF616560 : 0xB534393B);
        g.m_280509_(x, y + h - 1, x + w, y + h, active ? BLUE : 0x50777C79);
    }

    @OnlyIn(Dist.CLIENT)
    private static void triangle(GuiGraphics g, int x, int y, boolean forward, int color) {
        // Seven one-pixel columns, column i spanning y + i / 2 to y + 10 - i / 2, so heights
        // shrink from 10 to 4; forward puts the tall edge on the left so it points right.
        for (int i = 0; i < 7; i++) {
            int dx = forward ? i : 6 - i;
            g.m_280509_(x + dx, y + i / 2, x + dx + 1, y + 10 - i / 2, color);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void iconPrevious(GuiGraphics g, int cx, int cy) {
        // A bar on the left followed by a left-pointing triangle.
        g.m_280509_(cx - 6, cy - 5, cx - 4, cy + 5, TEXT);
        triangle(g, cx - 3, cy - 5, false, TEXT);
    }

    @OnlyIn(Dist.CLIENT)
    private static void iconNext(GuiGraphics g, int cx, int cy) {
        // A right-pointing triangle followed by a bar on the right.
        triangle(g, cx - 5, cy - 5, true, TEXT);
        g.m_280509_(cx + 4, cy - 5, cx + 6, cy + 5, TEXT);
    }
}
