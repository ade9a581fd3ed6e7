// Stand-in for Minecraft 1.20.1 (not the real game): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
