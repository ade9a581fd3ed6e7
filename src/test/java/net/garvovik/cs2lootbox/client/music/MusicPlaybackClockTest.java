/*
 * Shows that the playback clock counts only running time after started(), does not go back when
 * the source does, is capped at the track length and freezes at finish().
 */
package net.garvovik.cs2lootbox.client.music;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MusicPlaybackClockTest {
    long now = 100;

    @Test
    void countsOnlyRunningTimeFromStartCappedAndFrozenAtFinish() {
        var c = new MusicPlaybackClock(() -> now, 10_000);
        now = 600;
        assertEquals(0, c.elapsedMillis());
        c.pause();
        c.started();
        now = 1500;
        assertEquals(0, c.elapsedMillis());
        c.resume();
        now = 2500;
        c.started();
        c.resume();
        now = 3500;
        // 2000 is 3500 minus the resume at 1500, because the start happened while paused. The
        // repeated started() and resume() at 2500 do not restart the count.
        assertEquals(2000, c.elapsedMillis());
        c.pause();
        now = 9000;
        assertEquals(2000, c.elapsedMillis());
        c.resume();
        now = 8000;
        assertEquals(2000, c.elapsedMillis());
        now = 30_000;
        assertEquals(10_000, c.elapsedMillis());

        c = new MusicPlaybackClock(() -> now, 10_000);
        c.started();
        now += 2500;
        c.finish();
        now += 1000;
        c.pause();
        c.resume();
        now += 1000;
        assertEquals(2500, c.elapsedMillis());
    }
}
