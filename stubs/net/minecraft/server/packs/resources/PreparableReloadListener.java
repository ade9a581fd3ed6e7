// Stand-in for Minecraft 1.20.1 (not the real game): a listener run on each resource reload (here in one step).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resources);
}
