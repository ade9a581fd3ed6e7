/*
 * Drives the music kit screen end to end: opening it by using a kit, scrolling and dragging the
 * list, previewing by click and key, and saving the pick to the held kit. It also checks that the
 * screen closes when the kit leaves the hand or the packs lose its assets. A ten-track kit and a
 * pack with its sounds and image are built once. open() sizes the scaled window, loads the pack,
 * puts a kit with track 8 saved into both players' hands and uses it server-side to get the
 * screen.
 */
package net.garvovik.cs2lootbox.client.widget;

import static net.garvovik.cs2lootbox.music.MusicKitSelection.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;
import dev.latvian.mods.kubejs.registry.RegistryInfo;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.StringJoiner;

import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinitionBuilder;
import net.garvovik.cs2lootbox.item.MusicKitItem;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MusicKitWidgetTest {
    static MusicKitDefinition kit;
    static MusicKitItem item;
    static Path pack;
    final Minecraft mc = Minecraft.m_91087_();
    final Level level = new Level(false);
    final ServerPlayer sp = new ServerPlayer(level);
    final Player cp = new Player(new Level(true));
    ItemStack held;
    ModularUIGuiContainer s;

    @BeforeAll
    static void kit(@TempDir Path dir) {
        Game.start();
        var b = new MusicKitDefinitionBuilder("screen_kit").name("Screen Kit").image("textures/screen_kit.png");
        var files = new HashMap<String, String>();
        var json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < 10; i++) {
            b.track("t" + i, "Tune" + i, "screen_kit.t" + i, 60 + i);
            json.add("\"screen_kit.t" + i + "\":{\"sounds\":[\"kubejs:screen_kit/t" + i + "\"]}");
            files.put("assets/kubejs/sounds/screen_kit/t" + i + ".ogg", "");
        }
        files.put("assets/kubejs/sounds.json", json.toString());
        files.put("assets/kubejs/textures/screen_kit.png", "");
        kit = LootboxRegistrationService.registerMusicKit(b);
        RegistryInfo.ITEM.registerObjects();
        item = (MusicKitItem) ForgeRegistries.ITEMS.getValue(kit.id());
        pack = Game.pack(dir, files);
    }

    @AfterEach
    void restore() {
        mc.m_91268_().guiScaledWidth = 427;
        mc.m_91268_().guiScaledHeight = 240;
        mc.f_91074_ = null;
        mc.f_91080_ = null;
        Game.loadPacks();
    }

    void open(int width, int height) {
        mc.m_91268_().guiScaledWidth = width;
        mc.m_91268_().guiScaledHeight = height;
        Game.loadPacks(pack);
        // Track 8 is saved into the stack, so the screen opens with Tune8 as its preview pick.
        held = savedCopy(new ItemStack(item), kit, 8);
        sp.m_21008_(MAIN_HAND, held);
        cp.m_21008_(MAIN_HAND, held.m_41777_());
        mc.f_91074_ = cp;
        item.m_7203_(level, sp, MAIN_HAND);
        s = (ModularUIGuiContainer) mc.f_91080_;
    }

    String draw(int x, int y) {
        var g = new GuiGraphics();
        s.m_88315_(g, x, y, 0);
        return String.join("|", g.strings);
    }

    void see(String... parts) {
        var drawn = draw(0, 0);
        for (var part : parts) assertTrue(drawn.contains(part), drawn);
    }

    void click(int x, int y) {
        s.m_6375_(x, y, 0);
    }

    void tick() {
        mc.m_18699_();
        s.m_86600_();
    }

    @Test
    void picksPlaysAndSavesTrack() {
        open(800, 480);
        // At 800 by 480 the list shows seven rows from 03; rows are numbered from 1 while ids
        // start at t0, so row 03 is Tune2. Lengths show as minutes and seconds, so Tune2's 62 s
        // reads 1:02.
        assertEquals("Music Kit|Screen Kit|x|Tracks (10)|Preview|03|Tune2|1:02|04|Tune3|1:03|05|Tune4|1:04|"
                + "06|Tune5|1:05|07|Tune6|1:06|08|Tune7|1:07|09|Tune8|1:08|Stopped|Tune8|0:00|1:08|Save|"
                + "Pick a track, then save it to the kit in your hand.", draw(0, 0));
        s.m_6050_(100, 200, -1);
        see("Preview|04|");
        s.m_6050_(100, 200, 1);
        see("Preview|02|", "Stopped|Tune8|");
        // Clicking near the top of the scrollbar jumps to row 01, and dragging the thumb to y 247
        // shows row 03. After release, a drag to 400 no longer scrolls.
        click(359, 114);
        see("Preview|01|");
        s.m_7979_(359, 247, 0, 0, 0);
        see("Preview|03|");
        s.m_6348_(359, 247, 0);
        s.m_7979_(359, 400, 0, 0, 0);
        see("Preview|03|");
        // Clicking a row starts previewing its track, which reads Loading... until a tick.
        click(100, 120);
        see("Loading...|Tune2|");
        s.m_6050_(100, 200, 1);
        click(100, 120);
        s.m_7933_(GLFW_KEY_UP, 0, 0);
        see("Loading...|Tune0|");
        // At this size the buttons at y 400 are, by x, previous (400), play (440), pause toggle
        // (490), next (530) and save (650). Previous and next wrap, so Tune0 goes back to Tune9
        // and Tune9 forward to Tune0.
        click(400, 400);
        see("Preview|04|", "|Tune9|");
        tick();
        // Unlike the buttons, the down key stops at the last track, so Tune9 stays picked and
        // playing.
        s.m_7933_(GLFW_KEY_DOWN, 0, 0);
        see("Playing|Tune9|");
        click(530, 400);
        s.m_7933_(GLFW_KEY_DOWN, 0, 0);
        see("Preview|01|", "|Tune1|");
        tick();
        see("Playing|Tune1|");
        s.m_7933_(GLFW_KEY_SPACE, 0, 0);
        see("Stopped|");
        click(440, 400);
        tick();
        click(490, 400);
        see("Paused|");
        click(490, 400);
        see("Playing|");
        // After sp.m_6915_() the screen is gone and no engine channel plays a screen_kit sound.
        sp.m_6915_();
        assertNull(mc.f_91080_);
        assertTrue(mc.m_91106_().cs2lootbox$getSoundEngine().cs2lootbox$getChannels().keySet().stream()
                .noneMatch(x -> x.m_7904_().m_135815_().startsWith("screen_kit")));

        open(800, 480);
        click(720, 45);
        assertNull(mc.f_91080_);
        assertNull(sp.f_36096_);

        open(800, 480);
        click(530, 400);
        click(650, 400);
        // Saving puts a new stack of the same item, with track 9 selected, into the server
        // player's hand and closes the screen.
        assertNotSame(held, sp.m_21205_());
        assertSame(item, sp.m_21205_().m_41720_());
        assertEquals(9, selectedTrack(sp.m_21205_(), kit));
        assertNull(mc.f_91080_);
        assertNull(cp.f_36096_);
    }

    @Test
    void scaledScreenRefusesSwappedKitAndClosesWithoutAssets() {
        // At 400 by 240 the layout shrinks, and the hover text at 265, 200 shows the Next button
        // there.
        open(400, 240);
        assertTrue(draw(265, 200).contains("|Next|"));
        click(265, 200);
        see("|Tune9|");
        // With a copy swapped into the hand, save at 338, 200 refuses with a message and leaves
        // track 8 saved.
        sp.m_21008_(MAIN_HAND, held.m_41777_());
        click(338, 200);
        see("The music kit is no longer in your hand.");
        assertEquals(8, selectedTrack(sp.m_21205_(), kit));
        Game.loadPacks();
        // After the packs are unloaded, a screen tick closes the screen, and using the item then
        // fails with a message that the kit's pack is not loaded.
        s.m_86600_();
        assertNull(mc.f_91080_);
        assertNull(sp.f_36096_);
        assertEquals(InteractionResult.FAIL, item.m_7203_(cp.m_9236_(), cp, MAIN_HAND).m_19089_());
        assertEquals(2, cp.messages.size());
        assertEquals("This music kit's resource pack is not loaded.", cp.messages.get(1).getString());
    }
}
