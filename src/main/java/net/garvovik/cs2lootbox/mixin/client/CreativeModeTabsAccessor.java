/*
 * Mixin accessor that gives write access to the static CACHED_PARAMETERS field of
 * CreativeModeTabs.
 */
package net.garvovik.cs2lootbox.mixin.client;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CreativeModeTabs.class)
public interface CreativeModeTabsAccessor {
    /**
     * Mixin treats a static void accessor with one argument as a setter, so this assigns the
     * field; the throwing body only runs if Mixin never applied.
     */
    @Accessor("CACHED_PARAMETERS")
    static void cs2lootbox$invalidateContents(CreativeModeTab.ItemDisplayParameters parameters) {
        throw new AssertionError("CreativeModeTabs accessor was not transformed by Mixin");
    }
}
