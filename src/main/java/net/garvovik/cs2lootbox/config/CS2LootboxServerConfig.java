/*
 * Server config spec holding one boolean, on by default, that decides whether StatTrack kills are
 * counted.
 */
package net.garvovik.cs2lootbox.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CS2LootboxServerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_STATTRACK_KILL_COUNTING = BUILDER
            .comment("Count player kills on StatTrack items.")
            .define("enableStatTrackKillCounting", true);

    /**
     * Built after the value above is defined, so the spec contains it.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private CS2LootboxServerConfig() {
    }
}
