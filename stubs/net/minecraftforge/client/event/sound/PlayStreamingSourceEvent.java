// Stand-in for Forge (not the real library): a streamed sound's audio starts on its channel.
package net.minecraftforge.client.event.sound;

import com.mojang.blaze3d.audio.Channel;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

public class PlayStreamingSourceEvent extends SoundEvent.SoundSourceEvent {
    public PlayStreamingSourceEvent(SoundEngine engine, SoundInstance sound, Channel channel) { super(sound, channel); }
}
