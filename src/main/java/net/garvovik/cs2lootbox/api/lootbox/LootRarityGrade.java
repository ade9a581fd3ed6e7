/*
 * Seven CS2 grades, each paired with a display colour and the vanilla Rarity it maps to; ids from
 * scripts are resolved by their lowercase enum name.
 */
package net.garvovik.cs2lootbox.api.lootbox;

import java.util.Locale;

import net.minecraft.world.item.Rarity;

/** CS2 item grades with their colours, from the most common up. */
public enum LootRarityGrade {
    CONSUMER_GRADE(0xB0C3D9, Rarity.COMMON),
    INDUSTRIAL_GRADE(0x5E98D9, Rarity.COMMON),
    MIL_SPEC(0x4B69FF, Rarity.UNCOMMON),
    RESTRICTED(0x8847FF, Rarity.RARE),
    CLASSIFIED(0xD32CE6, Rarity.RARE),
    COVERT(0xEB4B4B, Rarity.EPIC),
    CONTRABAND(0xE4AE39, Rarity.EPIC);

    private final int color;
    private final Rarity rarity;

    LootRarityGrade(int color, Rarity rarity) {
        this.color = color;
        this.rarity = rarity;
    }

    /** Script ids are the lowercase names, e.g. "mil_spec". */
    public static LootRarityGrade fromId(String id) {
        // Linear scan over all seven; the match is exact and case-sensitive, so "MIL_SPEC" or a
        // null id ends in the IllegalArgumentException below.
        for (LootRarityGrade grade : values()) {
            if (grade.name().toLowerCase(Locale.ROOT).equals(id)) {
                return grade;
            }
        }
        throw new IllegalArgumentException("Unknown rarity grade: " + id);
    }

    public int color() {
        return color;
    }

    public Rarity minecraftRarity() {
        return rarity;
    }
}
