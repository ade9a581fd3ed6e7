/*
 * Checks that MusicKitResources.findAvailable keeps only those kits whose declared image, geo
 * model, texture and matching animation files exist and whose every track sound resolves to a real
 * sound file across layered packs. Three temporary packs are stacked. Pack a holds the assets and
 * plain events. Pack bad has a sounds.json that does not parse. Pack c changes events with an
 * added sound, a replace, a late-defined event, event and file references, and a reference cycle.
 */
package net.garvovik.cs2lootbox.music;

import static java.util.stream.Collectors.toSet;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.*;

import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.music.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MusicKitResourcesTest {
    @TempDir Path dir;

    /**
     * Builds a kit with id t:<id>, where a null img or model leaves that asset out and each sound
     * name fills all three string fields of one track.
     */
    static MusicKitDefinition kit(String id, String img, String model, String tex, String... sounds) {
        var b = new MusicKitDefinitionBuilder("t:" + id);
        if (img != null) b.image("textures/" + img + ".png");
        if (model != null) b.model("geo/" + model + ".geo.json").texture("textures/" + tex + ".png");
        for (String s : sounds) b.track(s, s, s, 1);
        return b.build();
    }

    @Test
    void kitNeedsEveryAssetAndResolvedAudio() {
        // Pack a has the image, geo m and n, animations m and o (o without geo), s.ogg, and events
        // add and rep that both play t:s.
        Path a = Game.pack(dir.resolve("a"), Map.of("assets/t/textures/i.png", "", "assets/t/geo/m.geo.json", "",
                "assets/t/animations/m.animation.json", "", "assets/t/geo/n.geo.json", "", "assets/t/animations/o.animation.json", "",
                "assets/t/sounds/s.ogg", "", "assets/t/sounds.json", "{'add':{'sounds':['t:s']},'rep':{'sounds':['t:s']}}".replace('\'', '"')));
        // The expected result shows that this unparsable sounds.json does not stop the other packs
        // being read.
        Path bad = Game.pack(dir.resolve("b"), Map.of("assets/t/sounds.json", "["));
        // In c, add gains the missing t:x without replace, rep is replaced by t:x alone, late is
        // defined only here, ref and file point at add as an event and as a file, and c1 and c2
        // refer to each other.
        Path c = Game.pack(dir.resolve("c"), Map.of("assets/t/sounds.json", ("{'add':{'sounds':['t:x']},'rep':{'replace':true,'sounds':['t:x']},"
                + "'late':{'sounds':['t:s']},'ref':{'sounds':[{'name':'t:add','type':'event'}]},'file':{'sounds':[{'name':'t:add'}]},"
                + "'c1':{'sounds':[{'name':'t:c2','type':'event'}]},'c2':{'sounds':[{'name':'t:c1','type':'event'}]}}").replace('\'', '"')));
        List<MusicKitDefinition> kits = List.of(kit("add", null, null, null, "add"), kit("rep", null, null, null, "rep"),
                kit("late", null, null, null, "late"), kit("ref", null, null, null, "ref"), kit("file", null, null, null, "file"),
                kit("c1", null, null, null, "c1"), kit("two", null, null, null, "add", "rep"), kit("full", "i", "m", "i", "add"),
                kit("noimg", "x", null, null, "add"), kit("nomodel", null, "o", "i", "add"), kit("notex", null, "m", "x", "add"),
                kit("noanim", null, "n", "i", "add"));
        // add keeps t:s beside t:x, late uses a's s.ogg, ref reaches add, and full has every
        // asset. rep, file (no add.ogg), the cycle, two (via rep) and the kits missing an image,
        // geo, texture or animation all drop out.
        assertEquals(Set.of("add", "late", "ref", "full"), MusicKitResources.findAvailable(new MultiPackResourceManager(List.of(a, bad, c)), kits)
                .stream().map(ResourceLocation::m_135815_).collect(toSet()));
    }
}
