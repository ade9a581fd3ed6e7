package net.garvovik.cs2lootbox.loot;

import net.minecraft.world.item.ItemStack;

/**
 * StatTrack state lives in the stack's tag, so a stack given with that tag is StatTrack too.
 */
public final class StatTrackUtil {
    private static final String STAT_TRACK = "CS2StatTrack";
    private static final String KILLS = "CS2StatTrackKills";

    private StatTrackUtil() {
    }

    public static boolean isStatTrack(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_(STAT_TRACK);
    }

    public static int getKills(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(KILLS) : 0;
    }

    public static void incrementKills(ItemStack stack) {
        stack.m_41784_().m_128405_(KILLS, getKills(stack) + 1);
    }
}
