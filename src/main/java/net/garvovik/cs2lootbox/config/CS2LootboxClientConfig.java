/*
 * Client config spec holding one boolean, on by default, that decides whether StatTrack kill
 * counts appear in tooltips.
 */
package net.garvovik.cs2lootbox.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CS2LootboxClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue SHOW_STATTRACK_KILL_COUNT = BUILDER
            .comment("Show the kill count in the tooltip of StatTrack items.")
            .define("showStatTrackKillCount", true);

    /**
     * Static fields initialise in order, so the spec is built only after the value above exists.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private CS2LootboxClientConfig() {
    }
}
