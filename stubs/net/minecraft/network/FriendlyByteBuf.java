// Stand-in for Minecraft 1.20.1 (not the real game): a packet buffer, here a queue of ints.
package net.minecraft.network;

import java.util.ArrayDeque;

public class FriendlyByteBuf {
    private final ArrayDeque<Integer> values = new ArrayDeque<>();

    public FriendlyByteBuf m_130130_(int value) { values.add(value); return this; }
    public int m_130242_() { return values.remove(); }
}
