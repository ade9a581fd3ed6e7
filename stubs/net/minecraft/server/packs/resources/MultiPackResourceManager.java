// Stand-in for Minecraft 1.20.1 (not the real game): resource packs as folders holding assets/<ns>/<path>,
// listed bottom first, so the last pack wins.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads only packs that are folders; the game also reads zipped packs.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final List<Path> packs;

    public MultiPackResourceManager(List<Path> packs) { this.packs = List.copyOf(packs); }

    @Override
    public Set<String> m_7187_() {
        Set<String> namespaces = new TreeSet<>();
        for (Path pack : packs) {
            String[] names = pack.resolve("assets").toFile().list();
            if (names != null) namespaces.addAll(List.of(names));
        }
        return namespaces;
    }

    @Override
    public List<Resource> m_213829_(ResourceLocation location) {
        List<Resource> stack = new ArrayList<>();
        for (Path pack : packs) {
            Path file = pack.resolve("assets").resolve(location.m_135827_()).resolve(location.m_135815_().replace('/', File.separatorChar));
            if (Files.isRegularFile(file)) stack.add(new Resource(file));
        }
        return stack;
    }
}
