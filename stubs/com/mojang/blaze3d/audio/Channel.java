// Stand-in for Mojang's blaze3d audio (not the real sound library): a playing source's state.
package com.mojang.blaze3d.audio;

public class Channel {
    public boolean paused, stopped;

    public void m_83677_() { paused = true; }
    public void m_83678_() { paused = false; }
    public void m_83679_() { stopped = true; }
}
