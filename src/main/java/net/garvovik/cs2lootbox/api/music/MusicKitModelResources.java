/*
 * Maps four specific per-kit model resource strings to the shared model resources they use,
 * returning any other string unchanged. The builder's model() passes every parsed model path
 * through here.
 */
package net.garvovik.cs2lootbox.api.music;

/**
 * Maps per-kit model resources to the shared models they use.
 */
public final class MusicKitModelResources {
    private MusicKitModelResources() {
    }

    public static String canonical(String resource) {
        if (resource == null) {
            return null;
        }
        // Matching is by exact full string, so only "namespace:path" forms written as shown,
        // including the .geo.json suffix, are replaced.
        return switch (resource) {
            case "cs2lootbox:geo/music_kit_treeadams_benbromfield_01.geo.json" -> "cs2lootbox:geo/music_kit_standard_1024x1024.geo.json";
            case "cs2lootbox:geo/music_kit_lenniemoore_01.geo.json" -> "cs2lootbox:geo/music_kit_standard_1024x512.geo.json";
            case "cs2lootbox:geo/music_kit_adambeyer_01.geo.json" -> "cs2lootbox:geo/music_kit_cs2_2048x1024.geo.json";
            case "cs2lootbox:geo/music_kit_valve_01.geo.json" -> "cs2lootbox:geo/music_kit_valve_csgo_2048x1024.geo.json";
            default -> resource;
        };
    }
}
