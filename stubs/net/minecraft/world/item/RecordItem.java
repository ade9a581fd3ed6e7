// Stand-in for Minecraft 1.20.1 with Forge's constructor (not the real game): a music disc.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int lengthInTicks;
    private final Supplier<SoundEvent> sound;

    /**
     * The analog output is dropped here; the game keeps it for the jukebox's comparator signal.
     */
    public RecordItem(int analogOutput, Supplier<SoundEvent> sound, Properties properties, int lengthInTicks) {
        super(properties);
        this.sound = sound;
        this.lengthInTicks = lengthInTicks;
    }

    public SoundEvent getSound() { return sound.get(); }
    public int m_43036_() { return lengthInTicks; }
    public MutableComponent m_43050_() { return Component.m_237115_(m_5524_() + ".desc"); }
}
