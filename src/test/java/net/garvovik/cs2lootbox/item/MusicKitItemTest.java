/*
 * Checks a registered music kit item against its definition: the name, rarity and tooltip that a
 * saved track selection gives, the sound and length of the per-track disc items, and a round trip
 * through a jukebox. Each test first starts the game, then looks up the base kit item by id and
 * keeps its definition, so the registries must be filled before any lookup. The jukebox test
 * inserts the kit through the item's use-on-block and then restores the kit from the disc the
 * jukebox holds.
 */
package net.garvovik.cs2lootbox.item;

import static net.garvovik.cs2lootbox.music.MusicKitSelection.*;
import static net.minecraft.resources.ResourceLocation.parse;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MusicKitItemTest {
    MusicKitItem base;
    MusicKitDefinition kit;

    @BeforeEach
    void start() {
        Game.start();
        base = (MusicKitItem) ForgeRegistries.ITEMS.getValue(parse("cs2lootbox:music_kit_valve_01"));
        kit = base.definition();
    }

    @Test
    void kitItemShowsNameRarityTrackAndSound() {
        // savedCopy with track 2 gives a base-kit stack holding that selection, so the second
        // tooltip line is expected to show that track's title.
        ItemStack stack = savedCopy(new ItemStack(base), kit, 2);
        assertEquals("Music Kit | Valve, CS:GO", base.m_7626_(stack).getString());
        assertEquals(Rarity.UNCOMMON, base.m_41460_(stack));
        assertEquals("Bomb Planted", stack.m_41651_(null, null).get(1).getString());
        // itemId(3) names the separate disc item registered for track 3, and its sound id and
        // length value come from that track.
        MusicKitItem disc = (MusicKitItem) ForgeRegistries.ITEMS.getValue(kit.itemId(3));
        assertEquals(parse("cs2lootbox:music.valve_01.round_mvp"), disc.getSound().m_11660_());
        assertEquals(160, disc.m_43036_());
    }

    @Test
    void baseKitGoesIntoEmptyJukeboxOnly() {
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 0, 0), other = new BlockPos(2, 0, 0);
        JukeboxBlockEntity jukebox = new JukeboxBlockEntity(pos);
        // Only pos gets a jukebox block and entity, so other is a position with nothing on it.
        level.blocks.put(pos, new BlockState(Blocks.f_50131_));
        level.m_151523_(jukebox);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack stack = savedCopy(new ItemStack(base), kit, 1), second = new ItemStack(base);
        // A custom tag set before insertion must survive the trip into the jukebox and back.
        stack.m_41784_().m_128379_("Kept", true);
        // With no jukebox at other, the use passes and the stack is left untouched.
        assertEquals(PASS, base.m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, other)));
        assertEquals(CONSUME, base.m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, pos)));
        assertTrue(stack.m_41619_());
        // The jukebox already holds a disc, so a second kit is refused and stays in hand.
        assertEquals(PASS, base.m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, second, pos)));
        assertFalse(second.m_41619_());
        // The jukebox holds the track-1 disc item rather than the kit, and restoreKit must turn it
        // back into the base item with the Kept tag and selection 1.
        ItemStack disc = jukebox.m_272036_();
        assertSame(ForgeRegistries.ITEMS.getValue(kit.itemId(1)), disc.m_41720_());
        ItemStack restored = restoreKit(disc);
        assertSame(base, restored.m_41720_());
        assertTrue(restored.m_41783_().m_128471_("Kept"));
        assertEquals(1, selectedTrack(restored, kit));
    }
}
