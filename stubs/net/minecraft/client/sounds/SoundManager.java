// Stand-in for Minecraft 1.20.1 (not the real game): knows the events of the packs' sounds.json files
// and plays through its engine.
package net.minecraft.client.sounds;

import java.io.BufferedReader;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import net.garvovik.cs2lootbox.mixin.client.SoundManagerAccessor;

/**
 * Knows only event ids: an id listed in any pack's sounds.json yields a bare record with no sounds
 * or weights, unlike the game, whose event holds its weighted sound list.
 */
public class SoundManager implements SoundManagerAccessor, ResourceManagerReloadListener {
    private final SoundEngine soundEngine = new SoundEngine();
    private Set<ResourceLocation> events = Set.of();

    @Override
    public void m_6213_(ResourceManager resources) {
        Set<ResourceLocation> found = new HashSet<>();
        for (String namespace : resources.m_7187_()) {
            for (Resource resource : resources.m_213829_(ResourceLocation.fromNamespaceAndPath(namespace, "sounds.json"))) {
                try (BufferedReader reader = resource.m_215508_()) {
                    JsonParser.parseReader(reader).getAsJsonObject().keySet().forEach(key -> found.add(ResourceLocation.fromNamespaceAndPath(namespace, key)));
                } catch (Exception ignored) {
                    // The game skips a broken sounds.json too.
                }
            }
        }
        events = found;
    }

    public WeighedSoundEvents m_120384_(ResourceLocation location) { return events.contains(location) ? new WeighedSoundEvents(location) : null; }
    public void m_120367_(SoundInstance sound) { soundEngine.play(sound); }
    public void m_120399_(SoundInstance sound) { soundEngine.stop(sound); }
    public boolean m_120403_(SoundInstance sound) { return soundEngine.isActive(sound); }

    @Override public SoundEngine cs2lootbox$getSoundEngine() { return soundEngine; }
}
