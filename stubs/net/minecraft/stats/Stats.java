// Stand-in for Minecraft 1.20.1 (not the real game).
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
    public static final ResourceLocation f_12965_ = ResourceLocation.parse("play_record");

    private Stats() {}
}
