// Stand-in for Minecraft 1.20.1 (not the real game).
package net.minecraft.client.resources.model;

public interface BakedModel {}
