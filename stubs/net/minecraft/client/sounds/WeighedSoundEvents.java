// Stand-in for Minecraft 1.20.1 (not the real game): a sound event known from sounds.json.
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;

public record WeighedSoundEvents(ResourceLocation location) {}
