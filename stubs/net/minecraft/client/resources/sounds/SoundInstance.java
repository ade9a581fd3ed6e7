// Stand-in for Minecraft 1.20.1 (not the real game): a sound to be played.
package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation m_7904_();

    SoundSource m_8070_();

    static Random m_235150_() { return new Random(); }

    enum Attenuation { NONE, LINEAR }
}
