/*
 * Exercises music kit definitions made by the builder. It covers the display paths and image sizes
 * the built-in kits derive, and the items, track lengths, transforms, sounds and round-trip copy
 * of a script-registered kit. It also covers the builder's argument and state checks, which run on
 * a bare builder without starting the game.
 */
package net.garvovik.cs2lootbox.api.music;

import static net.garvovik.cs2lootbox.registry.LootboxRegistrationService.*;
import static net.minecraft.resources.ResourceLocation.parse;
import static org.junit.jupiter.api.Assertions.*;

import dev.latvian.mods.kubejs.registry.RegistryInfo;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition.Transform;
import net.garvovik.cs2lootbox.item.MusicKitItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class MusicKitDefinitionBuilderTest {
    @Test
    void builtInKitsResolveTheirDisplay() {
        Game.start();
        Map.of("treeadams_benbromfield_01", List.of(1024, 1024), "lenniemoore_01", List.of(1024, 512),
                "adambeyer_01", List.of(2048, 1024), "valve_01", List.of(2048, 1024)).forEach((id, size) -> {
            MusicKitDefinition kit = musicKits().stream()
                    .filter(k -> k.id().equals(parse("cs2lootbox:music_kit_" + id))).findFirst().orElseThrow();
            // The expected animation path is derived from the canonical model path by swapping the
            // geo folder and suffix, so both model and animation assertions follow whatever
            // canonical() returns.
            String model = MusicKitModelResources.canonical("cs2lootbox:geo/music_kit_" + id + ".geo.json");
            assertEquals(parse(model), kit.display().model());
            assertEquals(parse("cs2lootbox:textures/musickits/music_kit_" + id + ".png"), kit.display().texture());
            assertEquals(parse(model.replace(":geo/", ":animations/").replace(".geo.json", ".animation.json")),
                    kit.display().animation());
            assertEquals(parse("cs2lootbox:textures/gui/music/" + id + ".png"), kit.image());
            assertEquals(size, List.of(kit.imageWidth(), kit.imageHeight()));
        });
    }

    @Test
    void scriptKitRegistersItemsSoundsAndCopies() {
        Game.start();
        MusicKitDefinition kit = registerMusicKit(new MusicKitDefinitionBuilder("kits_script").name("Script Kit")
                .image("textures/kits/a.png").rarityGrade("covert").track("intro", "Intro", "kits:intro", 3)
                .track("outro", "Outro", "outro", 2.01).model("geo/kits.geo.json").texture("textures/kits.png")
                .gui(1, 2, 3, 0, 90, 0, 1.5F));
        // KubeJS item registrations are flushed here, before the kit's items are looked up in the
        // Forge item registry.
        RegistryInfo.ITEM.registerObjects();
        MusicKitItem base = (MusicKitItem) ForgeRegistries.ITEMS.getValue(parse("kubejs:kits_script"));
        MusicKitItem disc = (MusicKitItem) ForgeRegistries.ITEMS.getValue(parse("kubejs:kits_script/track/outro"));
        assertTrue(base.isBase() && !disc.isBase() && disc.trackIndex() == 1 && disc.definition() == kit);
        // At 20 ticks a second, 2.01 s is 40.2 ticks and the kit reports 41, so partial ticks
        // round up.
        assertEquals(41, kit.tracks().get(1).lengthInTicks());
        assertEquals(new Transform(1, 2, 3, 0, 90, 0, 1.5F), kit.display().transforms().get("gui"));
        // A sound id without a namespace, like outro, is placed in the kubejs namespace, while
        // kits:intro keeps its own.
        assertTrue(isMusicKitSound(parse("kits:intro")) && isMusicKitSound(parse("kubejs:outro")));
        assertEquals(kit, new MusicKitDefinitionBuilder(kit).build());
    }

    @Test
    void builderRejectsBadInput() {
        MusicKitDefinitionBuilder b = new MusicKitDefinitionBuilder("kits_checks").track("a", "A", "s", 1);
        // Each case breaks one rule: a track id like Bad!, a duplicate id, a length of zero or
        // just over 86,400 s, an image outside textures/ or not a png, a scale of zero or over 2,
        // a blank name, or an unknown rarity.
        Stream.<Executable>of(() -> b.track("Bad!", "T", "s", 1), () -> b.track("a", "A", "s", 1),
                () -> b.track("x", "X", "s", 0), () -> b.track("x", "X", "s", 86_400.1),
                () -> b.image("gui/a.png"), () -> b.image("textures/a.jpg"), () -> b.imageScale(0),
                () -> b.imageScale(2.01F), () -> b.name(" "), () -> b.rarityGrade("legendary"))
                .forEach(e -> assertThrows(IllegalArgumentException.class, e));
        assertNull(b.build().image());
        // 86,400 seconds and a scale of 2 are accepted as the upper bounds.
        b.track("x", "X", "s", 86_400).imageScale(2);
        // A model set without the rest of the display fails at build, and so does a builder with
        // no tracks.
        assertThrows(IllegalStateException.class, () -> b.model("geo/a.geo.json").build());
        assertThrows(IllegalStateException.class, () -> new MusicKitDefinitionBuilder("kits_checks").build());
    }
}
