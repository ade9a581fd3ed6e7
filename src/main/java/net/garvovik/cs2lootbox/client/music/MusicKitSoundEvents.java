/*
 * Client sound hooks for music kits: the play hook silences RECORDS sounds that belong to a
 * registered kit but whose assets are unavailable, and the two source-start hooks hand the opened
 * channel to a MusicKitPreview.PreviewSound so its clock starts. Both streaming and static events
 * are handled, so a preview reaches audioStarted on whichever path plays it.
 */
package net.garvovik.cs2lootbox.client.music;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.event.sound.PlaySoundSourceEvent;
import net.minecraftforge.client.event.sound.PlayStreamingSourceEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;

/**
 * No bus is named, so these handlers go on the default Forge event bus, unlike the mod-bus
 * resource events.
 */
@Mod.EventBusSubscriber(modid = "cs2lootbox", value = Dist.CLIENT)
public final class MusicKitSoundEvents {
    private MusicKitSoundEvents() {
    }

    // Drops music kit sounds whose assets are missing from the loaded resources.
    @SubscribeEvent
    public static void onPlay(PlaySoundEvent event) {
        SoundInstance sound = event.getSound();
        // The cheap category check comes before the registry lookup; kit sounds may use any id.
        if (sound == null || sound.m_8070_() != SoundSource.RECORDS) {
            return;
        }
        if (LootboxRegistrationService.isMusicKitSound(sound.m_7904_())
                && !ClientMusicKitAvailability.hasSound(sound.m_7904_())) {
            // A null sound stops this instance from playing.
            event.setSound(null);
        }
    }

    @SubscribeEvent
    public static void onStreaming(PlayStreamingSourceEvent event) {
        if (event.getSound() instanceof MusicKitPreview.PreviewSound preview) {
            preview.audioStarted(event.getChannel());
        }
    }

    @SubscribeEvent
    public static void onStatic(PlaySoundSourceEvent event) {
        if (event.getSound() instanceof MusicKitPreview.PreviewSound preview) {
            preview.audioStarted(event.getChannel());
        }
    }
}
