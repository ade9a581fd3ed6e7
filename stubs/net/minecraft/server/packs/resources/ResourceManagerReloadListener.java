// Stand-in for Minecraft 1.20.1 (not the real game).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager resources);

    @Override
    default void reload(ResourceManager resources) { m_6213_(resources); }
}
