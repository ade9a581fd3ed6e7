package net.garvovik.cs2lootbox.registry;

import dev.latvian.mods.kubejs.registry.RegistryInfo;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinitionBuilder;
import net.garvovik.cs2lootbox.integration.kubejs.builder.MusicKitItemBuilder;

/** Keeps the registered music kits and hands their items to KubeJS's item registry. */
public final class LootboxRegistrationService {
    private static final List<MusicKitDefinition> MUSIC_KITS = new CopyOnWriteArrayList<>();
    private static final Set<ResourceLocation> MUSIC_KIT_SOUNDS = ConcurrentHashMap.newKeySet();

    private LootboxRegistrationService() {
    }

    /**
     * Registers the base kit under the definition id with track 0, then one item per track under
     * itemId(i).
     */
    public static MusicKitDefinition registerMusicKit(MusicKitDefinitionBuilder builder) {
        MusicKitDefinition kit = builder.build();
        RegistryInfo.ITEM.addBuilder(new MusicKitItemBuilder(kit.id(), kit, 0));
        for (int i = 0; i < kit.tracks().size(); i++) {
            RegistryInfo.ITEM.addBuilder(new MusicKitItemBuilder(kit.itemId(i), kit, i));
            MUSIC_KIT_SOUNDS.add(kit.tracks().get(i).sound());
        }
        MUSIC_KITS.add(kit);
        return kit;
    }

    /** In registration order; unmodifiable. */
    public static List<MusicKitDefinition> musicKits() {
        return Collections.unmodifiableList(MUSIC_KITS);
    }

    public static boolean isMusicKitSound(ResourceLocation sound) {
        return MUSIC_KIT_SOUNDS.contains(sound);
    }
}
