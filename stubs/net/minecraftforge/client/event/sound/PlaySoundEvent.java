// Stand-in for Forge (not the real library): a sound about to play; a null sound plays nothing.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

public class PlaySoundEvent extends SoundEvent {
    private SoundInstance sound;

    public PlaySoundEvent(SoundEngine engine, SoundInstance sound) { this.sound = sound; }

    public SoundInstance getSound() { return sound; }
    public void setSound(SoundInstance value) { sound = value; }
}
