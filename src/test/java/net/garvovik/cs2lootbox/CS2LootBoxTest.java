/*
 * Checks that starting the mod registers each of four catalogue music kits as an item with four
 * tracks and a separate item for every track index. It also checks that the server and client
 * config specs end up in the loading context under their own config types.
 */
package net.garvovik.cs2lootbox;

import static org.junit.jupiter.api.Assertions.*;
import static net.garvovik.cs2lootbox.registry.LootboxRegistrationService.musicKits;

import java.util.List;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.config.CS2LootboxClientConfig;
import net.garvovik.cs2lootbox.config.CS2LootboxServerConfig;
import net.garvovik.cs2lootbox.item.MusicKitItem;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CS2LootBoxTest {
    @Test
    void startRegistersCatalogueKitsTheirItemsAndConfigs() {
        Game.start();
        for (String id : List.of("treeadams_benbromfield_01", "lenniemoore_01", "adambeyer_01", "valve_01")) {
            // Kits are matched on the full id string, and orElseThrow fails the test before any
            // item check if a kit is missing.
            MusicKitDefinition kit = musicKits().stream()
                    .filter(k -> k.id().toString().equals("cs2lootbox:music_kit_" + id)).findFirst().orElseThrow();
            assertInstanceOf(MusicKitItem.class, ForgeRegistries.ITEMS.getValue(kit.id()));
            assertEquals(4, kit.tracks().size());
            for (int i = 0; i < 4; i++) assertInstanceOf(MusicKitItem.class, ForgeRegistries.ITEMS.getValue(kit.itemId(i)));
        }
        assertSame(CS2LootboxServerConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
        assertSame(CS2LootboxClientConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
    }
}
