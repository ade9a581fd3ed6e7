/*
 * Immutable description of one music kit, holding its display settings, rarity grade, optional
 * item display and an ordered list of playable tracks. Each track's length is kept in ticks, and
 * each track maps to its own item id, derived from the kit id and the track id. Names and titles
 * go through text(), which decides between a literal and a translated component.
 */
package net.garvovik.cs2lootbox.api.music;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.garvovik.cs2lootbox.api.lootbox.LootRarityGrade;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;

/** Complete music-kit definition. */
public record MusicKitDefinition(ResourceLocation id,
                                 String name,
                                 ResourceLocation image,
                                 int imageWidth,
                                 int imageHeight,
                                 float imageScale,
                                 ResourceLocation itemTexture,
                                 LootRarityGrade grade,
                                 LootboxDefinition display,
                                 List<Track> tracks) {
    public MusicKitDefinition {
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list do not
        // reach the record; it throws on a null list or null elements.
        tracks = List.copyOf(tracks);
    }

    public record Track(String id,
                        String title,
                        ResourceLocation sound,
                        int lengthInTicks) {
        public double seconds() {
            // Ticks are converted at 20 per second, so 50 ticks gives 2.5 seconds.
            return lengthInTicks / 20.0;
        }

        public Component titleComponent() {
            return text(title);
        }
    }

    public ResourceLocation itemId(int trackIndex) {
        // Keeps the kit's namespace and appends the track id to its path: kit path "rock" with
        // track "intro" gives "rock/track/intro". An index outside the track list throws from
        // List.get.
        return ResourceLocation.fromNamespaceAndPath(id.m_135827_(),
                id.m_135815_() + "/track/" + tracks.get(trackIndex).id());
    }

    public Component nameComponent() {
        return text(name);
    }

    // Values containing a dot are treated as translation keys.
    public static Component text(String value) {
        // The default name set by the builder, such as "item.kubejs.rock", contains dots and so
        // becomes translatable, while "Rock Kit" stays literal.
        return value.indexOf('.') < 0 ? Component.m_237113_(value) : Component.m_237115_(value);
    }
}
