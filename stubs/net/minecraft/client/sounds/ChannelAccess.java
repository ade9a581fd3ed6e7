// Stand-in for Minecraft 1.20.1 (not the real game): access to a playing channel.
package net.minecraft.client.sounds;

import java.util.function.Consumer;

import com.mojang.blaze3d.audio.Channel;

public class ChannelAccess {
    public static class ChannelHandle {
        final Channel channel = new Channel();

        public void m_120154_(Consumer<Channel> task) { task.accept(channel); }
    }
}
