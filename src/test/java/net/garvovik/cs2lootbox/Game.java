package net.garvovik.cs2lootbox;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModLoader;

/** Plays the game's part in the tests: starts the mod once per run and loads resource packs of placeholders. */
public final class Game {
    private Game() {
    }

    public static void start() {
        try {
            ModLoader.load(CS2LootBox.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes files (path under the pack -> content; "" for a blank placeholder) into a pack folder. */
    public static Path pack(Path folder, Map<String, String> files) {
        try {
            for (Map.Entry<String, String> file : files.entrySet()) {
                Path target = folder.resolve(file.getKey());
                Files.createDirectories(target.getParent());
                Files.writeString(target, file.getValue());
            }
            return folder;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Replaces the client's packs, bottom first, and reloads its resources. */
    public static void loadPacks(Path... packs) {
        start();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.packs.clear();
        minecraft.packs.addAll(List.of(packs));
        minecraft.m_91391_();
    }
}
