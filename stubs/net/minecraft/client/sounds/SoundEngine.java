// Stand-in for Minecraft 1.20.1 with Forge's sound events (not the real game): play asks Forge's bus, opens a
// channel, and starts the audio on the client's next task run.
package net.minecraft.client.sounds;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.event.sound.PlayStreamingSourceEvent;
import net.minecraftforge.common.MinecraftForge;

import net.garvovik.cs2lootbox.mixin.client.SoundEngineAccessor;

/**
 * A sound stays active here until stop is called and never ends on its own, unlike the game, where
 * a finished sound leaves the channel map.
 */
public class SoundEngine implements SoundEngineAccessor {
    private final Map<SoundInstance, ChannelAccess.ChannelHandle> instanceToChannel = new HashMap<>();

    public void play(SoundInstance requested) {
        PlaySoundEvent event = new PlaySoundEvent(this, requested);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance sound = event.getSound();
        if (sound == null) return;
        ChannelAccess.ChannelHandle handle = new ChannelAccess.ChannelHandle();
        instanceToChannel.put(sound, handle);
        Minecraft.m_91087_().m_6937_(() -> MinecraftForge.EVENT_BUS.post(new PlayStreamingSourceEvent(this, sound, handle.channel)));
    }

    public void stop(SoundInstance sound) {
        ChannelAccess.ChannelHandle handle = instanceToChannel.remove(sound);
        if (handle != null) handle.channel.m_83679_();
    }

    public boolean isActive(SoundInstance sound) { return instanceToChannel.containsKey(sound); }

    @Override public Map<SoundInstance, ChannelAccess.ChannelHandle> cs2lootbox$getChannels() { return instanceToChannel; }
}
