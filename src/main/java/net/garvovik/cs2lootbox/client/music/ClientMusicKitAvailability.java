/*
 * Holds the client's view of which music kits, and which of their track sounds, have loaded
 * assets. update receives the available kit ids, derives the sound set from the registered kits'
 * tracks, and publishes both as immutable volatile snapshots that the lookups read without
 * locking.
 */
package net.garvovik.cs2lootbox.client.music;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;

public final class ClientMusicKitAvailability {
    private static volatile Set<ResourceLocation> kits = Set.of();
    private static volatile Set<ResourceLocation> sounds = Set.of();

    private ClientMusicKitAvailability() {
    }

    public static boolean isAvailable(MusicKitDefinition kit) {
        return kits.contains(kit.id());
    }

    public static boolean hasSound(ResourceLocation sound) {
        return sounds.contains(sound);
    }

    public static void update(Set<ResourceLocation> available) {
        HashSet<ResourceLocation> resolved = new HashSet<>();
        for (MusicKitDefinition kit : LootboxRegistrationService.musicKits()) {
            // An id in available that matches no registered kit adds no sounds but still makes
            // isAvailable true for it.
            if (!available.contains(kit.id())) {
                continue;
            }
            for (var track : kit.tracks()) {
                resolved.add(track.sound());
            }
        }
        sounds = Set.copyOf(resolved);
        kits = Set.copyOf(available);
    }
}
