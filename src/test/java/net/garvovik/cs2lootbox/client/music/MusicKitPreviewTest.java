/*
 * Drives the music kit preview through its loading, playing, paused, ended and error states
 * against the client sound engine. Time is faked through Util.timeSource from the now field,
 * counted in milliseconds. A kit with one ten-second track is registered once, along with two
 * packs: one with the sound entry and its ogg file, and one with the entry only.
 */
package net.garvovik.cs2lootbox.client.music;

import static net.garvovik.cs2lootbox.client.music.MusicKitPreview.State.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.audio.Channel;
import java.nio.file.Path;
import java.util.Map;

import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition.Track;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinitionBuilder;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MusicKitPreviewTest {
    static Track track;
    static Path full, noAudio;
    final Minecraft mc = Minecraft.m_91087_();
    final Map<SoundInstance, ChannelAccess.ChannelHandle> channels =
            mc.m_91106_().cs2lootbox$getSoundEngine().cs2lootbox$getChannels();
    final MusicKitPreview p = new MusicKitPreview();
    long now;

    @BeforeAll
    static void kit(@TempDir Path dir) {
        Game.start();
        track = LootboxRegistrationService.registerMusicKit(new MusicKitDefinitionBuilder("screen_preview")
                .track("a", "A", "cs2lootbox:music.screen_preview.a", 10)).tracks().get(0);
        var json = "{\"music.screen_preview.a\":{\"sounds\":[\"cs2lootbox:screen_preview/a\"]}}";
        noAudio = Game.pack(dir.resolve("n"), Map.of("assets/cs2lootbox/sounds.json", json));
        full = Game.pack(dir.resolve("f"), Map.of("assets/cs2lootbox/sounds.json", json,
                "assets/cs2lootbox/sounds/screen_preview/a.ogg", ""));
    }

    @BeforeEach
    void start() {
        // now counts milliseconds and the time source returns nanoseconds, so now += 3000 is three
        // seconds.
        Util.timeSource = () -> now * 1_000_000;
        Game.loadPacks(full);
    }

    @AfterEach
    void restore() {
        p.close();
        Util.timeSource = System::nanoTime;
        Game.loadPacks();
    }

    /**
     * Returns the engine channel playing the preview track, or null when none exists.
     */
    Channel channel() {
        var channel = new Channel[1];
        channels.forEach((s, h) -> {
            if (s.m_7904_().equals(track.sound())) h.m_120154_(c -> channel[0] = c);
        });
        return channel[0];
    }

    @Test
    void loadsPlaysPausesEndsAndPausesBeforeStart() {
        p.play(track);
        p.tick();
        assertEquals(LOADING, p.state());
        mc.m_18699_();
        assertEquals(LOADING, p.state());
        // The state does not change during mc.m_18699_(); the preview turns PLAYING only on its
        // own next tick.
        p.tick();
        assertEquals(PLAYING, p.state());
        now += 3000;
        p.togglePause();
        assertTrue(channel().paused);
        now += 5000;
        p.tick();
        assertEquals(PAUSED, p.state());
        assertEquals(3, p.seconds());
        p.togglePause();
        assertFalse(channel().paused);
        assertEquals(PLAYING, p.state());
        now += 1000;
        // Removing the track's channel from the engine map ends the sound, so the next tick
        // reports ENDED with four seconds counted: three before the pause and one after resuming.
        channels.remove(channels.keySet().stream().filter(s -> s.m_7904_().equals(track.sound())).findAny().get());
        p.tick();
        now += 1000;
        assertEquals(ENDED, p.state());
        assertEquals(4, p.seconds());
        assertFalse(p.hasPlayback());

        p.play(track);
        p.togglePause();
        p.togglePause();
        assertEquals(LOADING, p.state());
        // Two toggles before the start cancel out, and this third one makes the sound come up
        // PAUSED. Of the two seconds that follow, only the one after resuming is counted.
        p.togglePause();
        mc.m_18699_();
        now += 1000;
        p.tick();
        assertEquals(PAUSED, p.state());
        p.togglePause();
        now += 1000;
        assertEquals(1, p.seconds());
    }

    @Test
    void errsOnUnknownRefusedOrLateSound() {
        p.play(new Track("x", "X", ResourceLocation.parse("cs2lootbox:music.screen_preview.none"), 20));
        assertEquals(ERROR, p.state());
        p.play(track);
        // A sound not started after exactly 15 seconds is still LOADING; one millisecond more and
        // the next tick reports ERROR with no channel left.
        now += 15_000;
        p.tick();
        assertEquals(LOADING, p.state());
        now++;
        p.tick();
        assertEquals(ERROR, p.state());
        assertNull(channel());
        // With the pack that has the sound entry but no ogg file, the preview errs on its first
        // tick.
        Game.loadPacks(noAudio);
        p.play(track);
        p.tick();
        assertEquals(ERROR, p.state());
    }
}
