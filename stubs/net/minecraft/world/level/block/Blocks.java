// Stand-in for Minecraft 1.20.1 (not the real game).
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50131_ = new JukeboxBlock();

    private Blocks() {}
}
