// Stand-in for Forge (not the real library): sound events; a source event carries the started channel.
package net.minecraftforge.client.event.sound;

import com.mojang.blaze3d.audio.Channel;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.eventbus.api.Event;

public class SoundEvent extends Event {
    public static class SoundSourceEvent extends SoundEvent {
        private final SoundInstance sound;
        private final Channel channel;

        protected SoundSourceEvent(SoundInstance sound, Channel channel) {
            this.sound = sound;
            this.channel = channel;
        }

        public SoundInstance getSound() { return sound; }
        public Channel getChannel() { return channel; }
    }
}
