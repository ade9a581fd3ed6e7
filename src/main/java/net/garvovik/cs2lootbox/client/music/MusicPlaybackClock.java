/*
 * Counts playback milliseconds from an injected time source, capped at the track duration. elapsed
 * banks time at pause or finish and runningSince marks the start of the current running stretch;
 * elapsedMillis adds that stretch only while started, unpaused and unfinished. Every method is
 * synchronized, so the preview's polling and the sound events' updates read consistent fields.
 */
package net.garvovik.cs2lootbox.client.music;

import java.util.function.LongSupplier;

/** Preview clock: time starts only when audio starts and freezes while paused. */
public final class MusicPlaybackClock {
    private final LongSupplier millis;
    private final long duration;
    private long elapsed;
    private long runningSince;
    private boolean started;
    private boolean paused;
    private boolean finished;

    public MusicPlaybackClock(LongSupplier millis, long duration) {
        this.millis = millis;
        this.duration = duration;
    }

    public synchronized void started() {
        if (!this.started) {
            this.started = true;
            // Repeated calls are ignored, so a second channel start does not reset the clock.
            this.runningSince = this.millis.getAsLong();
        }
    }

    public synchronized void pause() {
        if (!this.paused) {
            this.elapsed = elapsedMillis();
            this.paused = true;
        }
    }

    public synchronized void resume() {
        if (this.paused) {
            this.paused = false;
            this.runningSince = this.millis.getAsLong();
        }
    }

    public synchronized long elapsedMillis() {
        long running = this.started && !this.paused && !this.finished
                ? Math.max(0, this.millis.getAsLong() - this.runningSince)
                : 0;
        // Example: duration 120000, banked 119000 and running 5000 returns 120000.
        return Math.min(this.duration, this.elapsed + running);
    }

    public synchronized void finish() {
        // Banking the time freezes later reads at this value.
        this.elapsed = elapsedMillis();
        this.finished = true;
    }

    public synchronized boolean hasStarted() {
        return this.started;
    }
}
