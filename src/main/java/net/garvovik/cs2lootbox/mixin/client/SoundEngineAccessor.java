/*
 * Mixin accessor exposing SoundEngine's private map from each SoundInstance to its channel handle,
 * so callers can find the channel behind a given sound instance.
 */
package net.garvovik.cs2lootbox.mixin.client;

import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundEngine.class)
public interface SoundEngineAccessor {
    @Accessor("instanceToChannel")
    Map<SoundInstance, ChannelAccess.ChannelHandle> cs2lootbox$getChannels();
}
