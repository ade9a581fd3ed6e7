/*
 * Checks how the mod's client handlers respond to the assets in the loaded packs: the availability
 * scan, creative tab filtering, fallback baked models and dropped kit sounds. Two kits are
 * registered once. One has its image, model, texture, animation and sound in a temporary pack, and
 * the other has no files. The pack is reloaded before each test and every pack is removed after
 * all tests.
 */
package net.garvovik.cs2lootbox.client.music;

import static net.minecraft.sounds.SoundSource.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

import dev.latvian.mods.kubejs.registry.RegistryInfo;
import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.music.*;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MusicKitResourceEventsTest {
    /**
     * K names the kit whose assets the test pack provides; VALVE names a built-in kit whose assets
     * no test pack carries.
     */
    static final String K = "cs2lootbox:assets_kit", VALVE = "cs2lootbox:music_kit_valve_01";
    static MusicKitDefinition kit;
    static Path pack;
    @TempDir static Path dir;

    @BeforeAll
    static void start() {
        Game.start();
        kit = LootboxRegistrationService.registerMusicKit(new MusicKitDefinitionBuilder(K).image("textures/assets_kit.png")
                .model("geo/assets_kit.geo.json").texture("textures/assets_kit.png").track("t", "T", "assets_kit.t", 5));
        LootboxRegistrationService.registerMusicKit(new MusicKitDefinitionBuilder("my_kit").track("one", "One", "my_kit.one", 5));
        RegistryInfo.ITEM.registerObjects();
        pack = Game.pack(dir, Map.of("assets/cs2lootbox/textures/assets_kit.png", "", "assets/cs2lootbox/geo/assets_kit.geo.json", "",
                "assets/cs2lootbox/animations/assets_kit.animation.json", "", "assets/cs2lootbox/sounds/assets_kit.ogg", "",
                "assets/cs2lootbox/sounds.json", "{\"assets_kit.t\":{\"sounds\":[\"cs2lootbox:assets_kit\"]}}"));
    }

    @BeforeEach
    void load() {
        Game.loadPacks(pack);
    }

    @AfterAll
    static void unload() {
        Game.loadPacks();
    }

    static IEventBus bus() {
        return FMLJavaModLoadingContext.get().getModEventBus();
    }

    static Item item(Object id) {
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id.toString()));
    }

    static ModelResourceLocation inv(String id) {
        return new ModelResourceLocation(ResourceLocation.parse(id), "inventory");
    }

    /**
     * Posts a play event for a plain sound instance and reports whether the handlers left a sound
     * on it; a null sound means it was dropped.
     */
    static boolean plays(String sound, SoundSource source) {
        var e = new PlaySoundEvent(null, new SimpleSoundInstance(ResourceLocation.parse(sound), source, 1, 1, null, false, 0, null, 0, 0, 0, false));
        MinecraftForge.EVENT_BUS.post(e);
        return e.getSound() != null;
    }

    @Test
    void reloadScanFollowsPacks() {
        ResourceLocation sound = kit.tracks().get(0).sound();
        assertTrue(ClientMusicKitAvailability.isAvailable(kit) && ClientMusicKitAvailability.hasSound(sound));
        // The scan follows the current packs, so with every pack unloaded the same kit and sound
        // read as unavailable.
        Game.loadPacks();
        assertFalse(ClientMusicKitAvailability.isAvailable(kit) || ClientMusicKitAvailability.hasSound(sound));
    }

    @Test
    void creativeTabsHideDiscsAndKitsWithoutAssets() {
        var e = new BuildCreativeModeTabContentsEvent();
        Item base = item(K), other = new Item(new Item.Properties());
        // Offers the asset kit's base item, its first track disc, the asset-less VALVE kit and an
        // unrelated item, in that order.
        Stream.of(base, item(kit.itemId(0)), item(VALVE), other).forEach(i -> e.accept(new ItemStack(i)));
        bus().post(e);
        // Only the base of the kit with assets and the unrelated item are left, in their offered
        // order.
        assertEquals(List.of(base, other), e.getEntries().stream().map(x -> x.getKey().m_41720_()).toList());
    }

    @Test
    void kitsWithoutAssetsGetDiscModel() {
        BakedModel disc = new BakedModel() {}, own = new BakedModel() {};
        // minecraft:music_disc_13 supplies the fallback model, and K already has its own baked
        // model, which must not be replaced.
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>(Map.of(inv("minecraft:music_disc_13"), disc, inv(K), own));
        bus().post(new ModelEvent.ModifyBakingResult(models));
        assertSame(disc, models.get(inv(VALVE)));
        assertSame(own, models.get(inv(K)));
        models.clear();
        // With an empty map there is no disc model to copy, and the handler adds nothing.
        bus().post(new ModelEvent.ModifyBakingResult(models));
        assertEquals(Map.of(), models);
    }

    @Test
    void kitSoundsWithoutAssetsAreDropped() {
        String valve = "cs2lootbox:music.valve_01.main_menu";
        // Only RECORDS sounds of kits without assets are dropped: the VALVE track and the kubejs
        // my_kit track. The same VALVE sound still plays under MUSIC, and a RECORDS sound outside
        // the registered kits plays as well.
        assertFalse(plays(valve, RECORDS));
        assertTrue(plays("cs2lootbox:assets_kit.t", RECORDS));
        assertFalse(plays("kubejs:my_kit.one", RECORDS));
        assertTrue(plays(valve, MUSIC));
        assertTrue(plays("cs2lootbox:music.assets_none", RECORDS));
    }
}
