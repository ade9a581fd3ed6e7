/*
 * Decides which music kits have every asset they need among the loaded resources. It first merges
 * each namespace's sounds.json files, in the order the resource manager returns them, into a map
 * from sound event to its entries, honouring replace flags. Each kit is then checked for its image
 * and its display model, texture and animation. Every track's sound event must also lead, directly
 * or through other events, to an existing .ogg file. Event results are cached for the whole call,
 * so a sound shared by several kits is resolved once.
 */
package net.garvovik.cs2lootbox.music;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;

public final class MusicKitResources {
    private MusicKitResources() {
    }

    public static Set<ResourceLocation> findAvailable(ResourceManager resources, List<MusicKitDefinition> kits) {
        Map<ResourceLocation, List<SoundReference>> sounds = new HashMap<>();
        // Namespaces from the loaded packs are joined by every track's sound namespace, so those
        // sounds.json files are looked up too.
        Set<String> namespaces = new HashSet<>(resources.m_7187_());
        for (MusicKitDefinition kit : kits) {
            for (MusicKitDefinition.Track track : kit.tracks()) {
                namespaces.add(track.sound().m_135827_());
            }
        }
        for (String namespace : namespaces) {
            for (Resource resource : resources.m_213829_(ResourceLocation.fromNamespaceAndPath(namespace, "sounds.json"))) {
                try (BufferedReader reader = resource.m_215508_()) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> event : root.entrySet()) {
                        JsonObject definition = event.getValue().getAsJsonObject();
                        ResourceLocation eventId = ResourceLocation.fromNamespaceAndPath(namespace, event.getKey());
                        // A replace flag drops the entries gathered from earlier stacked files for
                        // this event, leaving only this file's and later ones.
                        if (definition.has("replace") && definition.get("replace").getAsBoolean()) {
                            sounds.remove(eventId);
                        }
                        // The event is registered even without a sounds array; its empty list
                        // later makes hasAudio return false.
                        List<SoundReference> entries = sounds.computeIfAbsent(eventId, ignored -> new ArrayList<>());
                        if (definition.has("sounds")) {
                            for (JsonElement sound : definition.getAsJsonArray("sounds")) {
                                entries.add(reference(sound));
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // Unreadable or malformed sounds.json files are skipped
                }
            }
        }
        Set<ResourceLocation> available = new HashSet<>();
        Map<ResourceLocation, Boolean> audio = new HashMap<>();
        for (MusicKitDefinition kit : kits) {
            // A null image is not required; a named image that is missing disqualifies the kit.
            if (kit.image() != null && resources.m_213713_(kit.image()).isEmpty()) {
                continue;
            }
            LootboxDefinition display = kit.display();
            // When a display definition exists, its model, texture and animation must all be
            // present.
            if (display != null && (resources.m_213713_(display.model()).isEmpty()
                    || resources.m_213713_(display.texture()).isEmpty()
                    || resources.m_213713_(display.animation()).isEmpty())) {
                continue;
            }
            boolean complete = true;
            for (MusicKitDefinition.Track track : kit.tracks()) {
                // Each top-level lookup starts with a fresh visited set; the audio map caches the
                // result per sound across all kits.
                boolean present = audio.computeIfAbsent(track.sound(),
                        sound -> hasAudio(sound, sounds, resources, new HashSet<>()));
                if (!present) {
                    complete = false;
                    // One track without audio makes the whole kit unavailable, so the remaining
                    // tracks are not checked.
                    break;
                }
            }
            if (complete) {
                available.add(kit.id());
            }
        }
        // The returned set is an unmodifiable copy.
        return Set.copyOf(available);
    }

    /**
     * A plain string entry names a sound file. An object entry names a file unless its type is
     * "event", in which case it points at another sound event. A missing name throws.
     */
    private static SoundReference reference(JsonElement element) {
        if (element.isJsonPrimitive()) {
            return new SoundReference(ResourceLocation.parse(element.getAsString()), false);
        }
        JsonObject value = element.getAsJsonObject();
        return new SoundReference(ResourceLocation.parse(value.get("name").getAsString()),
                value.has("type") && value.get("type").getAsString().equals("event"));
    }

    /**
     * Depth-first search that returns true once any entry, directly or through nested events, maps
     * to namespace:sounds/path.ogg. For example, a file entry minecraft:music/a is checked as
     * minecraft:sounds/music/a.ogg.
     */
    private static boolean hasAudio(ResourceLocation event, Map<ResourceLocation, List<SoundReference>> sounds,
                                    ResourceManager resources, Set<ResourceLocation> visited) {
        // An event already on the current path is a cycle, so it yields false instead of recursing
        // forever.
        if (!visited.add(event)) {
            return false;
        }
        try {
            for (SoundReference reference : sounds.getOrDefault(event, List.of())) {
                if (reference.event()) {
                    if (hasAudio(reference.id(), sounds, resources, visited)) {
                        return true;
                    }
                } else if (resources.m_213713_(ResourceLocation.fromNamespaceAndPath(reference.id().m_135827_(),
                        "sounds/" + reference.id().m_135815_() + ".ogg")).isPresent()) {
                    return true;
                }
            }
            return false;
        } finally {
            // Removing the event on exit keeps visited limited to the current path, so an event
            // reached again from a sibling branch is still explored.
            visited.remove(event);
        }
    }

    private record SoundReference(ResourceLocation id, boolean event) {
    }
}
