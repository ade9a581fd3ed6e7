// Stand-in for Minecraft 1.20.1 (not the real game): a block-state property with its default.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name, T defaultValue) {}
