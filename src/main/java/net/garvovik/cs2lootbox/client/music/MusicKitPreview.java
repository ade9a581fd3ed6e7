/*
 * Plays one music kit track at a time for preview and keeps a state that a caller polls. play
 * closes any earlier preview, then submits a new PreviewSound, with its own playback clock, to the
 * sound manager and sets LOADING. MusicKitSoundEvents calls audioStarted when a channel opens,
 * which starts the clock; tick then moves LOADING to PLAYING or PAUSED, to ENDED once the manager
 * no longer reports a started sound active, or to ERROR on a failed start. togglePause freezes or
 * resumes the clock and acts on the channel it reaches through the mixin accessors, and close
 * marks the sound cancelled so a late audioStarted does not start its clock.
 */
package net.garvovik.cs2lootbox.client.music;

import com.mojang.blaze3d.audio.Channel;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundSource;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.mixin.client.SoundEngineAccessor;
import net.garvovik.cs2lootbox.mixin.client.SoundManagerAccessor;

/** Client preview helper for music kit tracks. */
public final class MusicKitPreview implements AutoCloseable {
    /**
     * STOPPED after close, LOADING until audio starts, ENDED when a started sound is no longer
     * active, ERROR for an unknown sound or a start that never came.
     */
    public enum State { STOPPED, LOADING, PLAYING, PAUSED, ENDED, ERROR }

    private PreviewSound sound;
    private State state = State.STOPPED;
    /**
     * Taken from the same millisecond source the playback clock uses; tick measures the start
     * timeout from it.
     */
    private long requestedAt;

    public void play(MusicKitDefinition.Track track) {
        // Closing first keeps at most one owned PreviewSound, and the previous one is marked
        // cancelled.
        close();
        SoundManager manager = Minecraft.m_91087_().m_91106_();
        // A null lookup for the track's sound id ends in ERROR with no sound created, so tick and
        // togglePause do nothing until play is called again.
        if (manager.m_120384_(track.sound()) == null) { state = State.ERROR; return; }
        sound = new PreviewSound(track);
        requestedAt = Util.m_137550_();
        state = State.LOADING;
        manager.m_120367_(sound);
    }

    public void tick() {
        // ENDED and ERROR are final; only play or close leaves them.
        if (sound == null || state == State.ENDED || state == State.ERROR) return;
        boolean active = Minecraft.m_91087_().m_91106_().m_120403_(sound);
        if (sound.clock.hasStarted()) {
            if (!active) {
                sound.clock.finish();
                state = State.ENDED;
            } else {
                state = sound.paused ? State.PAUSED : State.PLAYING;
            }
        } else if (!active || Util.m_137550_() - requestedAt > 15_000) {
            // close resets the state to STOPPED, so ERROR has to be set after it.
            close();
            state = State.ERROR;
        }
    }

    /**
     * Pausing needs the engine's channel handle, which exists only when both accessor mixins apply
     * and the engine holds a channel for this sound.
     */
    public boolean canPause() { return channel() != null; }

    public void togglePause() {
        if (sound == null || state == State.ENDED || state == State.ERROR) return;
        ChannelAccess.ChannelHandle channel = channel();
        if (channel == null) return;
        // If audio has not started yet, the flag alone carries the pause: audioStarted reads it
        // and applies m_83677_ to the new channel.
        sound.paused = !sound.paused;
        if (sound.paused) {
            sound.clock.pause();
            channel.m_120154_(Channel::m_83677_);
            state = State.PAUSED;
        } else {
            sound.clock.resume();
            channel.m_120154_(Channel::m_83678_);
            // Resuming before audio has started returns to LOADING, not PLAYING.
            state = sound.clock.hasStarted() ? State.PLAYING : State.LOADING;
        }
    }

    /**
     * The instanceof checks yield null instead of throwing when the accessor interfaces are
     * absent.
     */
    private ChannelAccess.ChannelHandle channel() {
        if (sound == null) return null;
        Object manager = Minecraft.m_91087_().m_91106_();
        if (!(manager instanceof SoundManagerAccessor accessor)) return null;
        Object engine = accessor.cs2lootbox$getSoundEngine();
        return engine instanceof SoundEngineAccessor soundEngine
                ? soundEngine.cs2lootbox$getChannels().get(sound)
                : null;
    }

    public State state() { return state; }
    /**
     * Derived from the clock, for example 2500 ms gives 2.5 seconds; zero when no sound is held.
     */
    public double seconds() { return sound == null ? 0 : sound.clock.elapsedMillis() / 1000.0; }
    public boolean hasPlayback() {
        return state == State.PLAYING || state == State.PAUSED || state == State.LOADING;
    }

    @Override
    public void close() {
        if (sound != null) {
            // Set before the manager call, so an audioStarted that arrives afterwards calls
            // m_83679_ on its channel instead of starting the clock.
            sound.cancelled = true;
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
            sound = null;
        }
        state = State.STOPPED;
    }

    public static final class PreviewSound extends SimpleSoundInstance {
        private final MusicPlaybackClock clock;
        private volatile boolean paused;
        private volatile boolean cancelled;

        private PreviewSound(MusicKitDefinition.Track track) {
            // The RECORDS source routes the preview through MusicKitSoundEvents.onPlay, which
            // drops it when its sound is not in the available set.
            super(track.sound(), SoundSource.RECORDS, 1, 1, SoundInstance.m_235150_(),
                    false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true);
            // Track length in ticks times 50 gives milliseconds, for example 2400 ticks caps
            // elapsed time at 120000 ms.
            this.clock = new MusicPlaybackClock(Util::m_137550_, track.lengthInTicks() * 50L);
        }

        /**
         * Called from the streaming and static source events once the channel exists.
         */
        public void audioStarted(Channel channel) {
            if (this.cancelled) {
                channel.m_83679_();
            } else {
                this.clock.started();
                if (this.paused) channel.m_83677_();
            }
        }
    }
}
