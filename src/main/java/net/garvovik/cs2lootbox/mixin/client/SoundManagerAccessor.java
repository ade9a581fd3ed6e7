/*
 * Mixin accessor returning the SoundEngine held privately by SoundManager, which can then be cast
 * to SoundEngineAccessor.
 */
package net.garvovik.cs2lootbox.mixin.client;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundManager.class)
public interface SoundManagerAccessor {
    @Accessor("soundEngine")
    SoundEngine cs2lootbox$getSoundEngine();
}
