/*
 * Checks how a kit's selected track is read from and written to item stacks: the default value,
 * unknown values, per-track disc items, refused copies, and turning a disc back into its kit.
 * Before each test two kit items are looked up by id. Only the first one's definition is used; the
 * second serves as a kit that does not match it.
 */
package net.garvovik.cs2lootbox.music;

import static net.garvovik.cs2lootbox.music.MusicKitSelection.*;
import static net.minecraft.resources.ResourceLocation.parse;
import static org.junit.jupiter.api.Assertions.*;

import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.item.MusicKitItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MusicKitSelectionTest {
    MusicKitItem base, other;
    MusicKitDefinition kit;

    @BeforeEach
    void start() {
        Game.start();
        base = (MusicKitItem) item("cs2lootbox:music_kit_adambeyer_01");
        other = (MusicKitItem) item("cs2lootbox:music_kit_lenniemoore_01");
        kit = base.definition();
    }

    Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(parse(id));
    }

    @Test
    void droppedTrackDiscTurnsBackIntoItsKit() {
        // A track-2 disc added to the level as a dropped item is expected to come back as the base
        // kit with track 2 selected.
        ItemEntity dropped = new ItemEntity(new Level(false), new ItemStack(item(kit.itemId(2).toString())));
        dropped.m_9236_().m_7967_(dropped);
        assertSame(base, dropped.m_32055_().m_41720_());
        assertEquals(2, selectedTrack(dropped.m_32055_(), kit));
    }

    @Test
    void selectionRules() {
        ItemStack stack = new ItemStack(base), disc = new ItemStack(item(kit.itemId(3).toString()));
        // A plain kit stack reads as track 0, and so does an unrecognised value under
        // CS2MusicTrack.
        assertEquals(0, selectedTrack(stack, kit));
        stack.m_41784_().m_128359_("CS2MusicTrack", "unknown");
        assertEquals(0, selectedTrack(stack, kit));
        // A disc item gives its own track number without any tag.
        assertEquals(3, selectedTrack(disc, kit));
        // Tracks -1 and 4 are refused, as are a stack of two and a stack of the other kit, and
        // each refusal gives an empty stack.
        for (int track : new int[] {-1, 4}) assertTrue(savedCopy(stack, kit, track).m_41619_());
        assertTrue(savedCopy(new ItemStack(base, 2), kit, 1).m_41619_());
        assertTrue(savedCopy(new ItemStack(other), kit, 1).m_41619_());
        // Saving from a disc gives the base kit item holding the new selection.
        ItemStack saved = savedCopy(disc, kit, 1);
        assertSame(base, saved.m_41720_());
        assertEquals(1, selectedTrack(saved, kit));
        assertSame(base, restoreKit(disc).m_41720_());
        // A saved stack of the other kit stored under CS2MusicKitOriginal must not take over: the
        // restore below still gives this kit with the disc's track 3.
        disc.m_41784_().m_128365_("CS2MusicKitOriginal", new ItemStack(other).m_41739_(new CompoundTag()));
        ItemStack restored = restoreKit(disc);
        assertSame(base, restored.m_41720_());
        assertEquals(3, selectedTrack(restored, kit));
    }
}
