// Stand-in for Minecraft 1.20.1 (not the real game): the loaded resource packs.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Set<String> m_7187_();

    List<Resource> m_213829_(ResourceLocation location);

    default Optional<Resource> m_213713_(ResourceLocation location) {
        List<Resource> stack = m_213829_(location);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
    }
}
