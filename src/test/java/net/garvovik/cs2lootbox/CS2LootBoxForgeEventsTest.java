/*
 * JUnit tests of the mod's Forge event handling: StatTrack kill counting on LivingDeathEvent, the
 * kill line in item tooltips, and clearing the loot roller's tag cache on TagsUpdatedEvent.
 * Helpers build a StatTrack stack by setting its tag flag, post a death with a chosen killer and
 * read tooltip lines, each calling Game.start() first. Config values that a test switches off are
 * set back in finally, so later tests see the defaults.
 */
package net.garvovik.cs2lootbox;

import static org.junit.jupiter.api.Assertions.*;
import static net.garvovik.cs2lootbox.loot.StatTrackUtil.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import java.util.List;
import java.util.Map;
import java.lang.reflect.Field;
import net.garvovik.cs2lootbox.config.CS2LootboxClientConfig;
import net.garvovik.cs2lootbox.config.CS2LootboxServerConfig;
import net.garvovik.cs2lootbox.loot.LootboxLootRoller;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.Test;

class CS2LootBoxForgeEventsTest {
    /**
     * Shared level built with false and used as the server side in the kill tests; a victim in a
     * Level built with true is expected not to count.
     */
    static final Level SERVER = new Level(false);

    static ItemStack stattrak() {
        ItemStack stack = new ItemStack(new Item(new Item.Properties()));
        // Only the CS2StatTrack flag is set, which is what StatTrackUtil.isStatTrack checks.
        stack.m_41784_().m_128379_("CS2StatTrack", true);
        return stack;
    }

    static void kill(LivingEntity victim, Entity killer) {
        Game.start();
        EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(killer)));
    }

    static List<String> tooltip(ItemStack stack) {
        Game.start();
        return stack.m_41651_(null, null).stream().map(Component::getString).toList();
    }

    @Test
    void killWithStatTrakInHandCountsOne() {
        ItemStack stack = stattrak();
        ServerPlayer player = new ServerPlayer(SERVER);
        player.m_21008_(MAIN_HAND, stack);
        kill(new LivingEntity(SERVER), player);
        assertEquals(1, getKills(stack));
        // One kill also records exactly one change on what m_150109_() returns.
        assertEquals(1, player.m_150109_().changes);
    }

    @Test
    void killCountsOneHandAndOnlyServerPlayerKillsOfOthersOnServer() {
        ItemStack main = stattrak(), off = stattrak();
        ServerPlayer player = new ServerPlayer(SERVER);
        player.m_21008_(MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        player.m_21008_(OFF_HAND, off);
        kill(new LivingEntity(SERVER), player);
        assertEquals(1, getKills(off));
        player.m_21008_(MAIN_HAND, main);
        kill(new LivingEntity(SERVER), player);
        // Same stack object as the player's main hand, so any count made for this non-server
        // player would show in main.
        Player other = new Player(SERVER);
        other.m_21008_(MAIN_HAND, main);
        kill(player, player);
        kill(new LivingEntity(SERVER), other);
        kill(new LivingEntity(new Level(true)), player);
        CS2LootboxServerConfig.ENABLE_STATTRACK_KILL_COUNTING.set(false);
        try {
            kill(new LivingEntity(SERVER), player);
        } finally {
            CS2LootboxServerConfig.ENABLE_STATTRACK_KILL_COUNTING.set(true);
        }
        // Traced: the first kill counts on the off hand only; the second counts on main once it
        // holds a StatTrack stack, leaving off at 1; a self kill, a kill by a plain Player holding
        // the same stack, a victim in the true level and the disabled config add nothing, so each
        // ends at 1 and changes at 2.
        assertEquals(1, getKills(main));
        assertEquals(1, getKills(off));
        assertEquals(2, player.m_150109_().changes);
    }

    @Test
    void tooltipShowsKillsOfStatTrakWhenEnabled() {
        ItemStack stack = stattrak();
        incrementKills(stack);
        assertTrue(tooltip(stack).contains("StatTrak Confirmed Kills: 1"));
        CS2LootboxClientConfig.SHOW_STATTRACK_KILL_COUNT.set(false);
        try {
            // With the option off, the tooltip keeps a single line.
            assertEquals(1, tooltip(stack).size());
        } finally {
            CS2LootboxClientConfig.SHOW_STATTRACK_KILL_COUNT.set(true);
        }
        ItemStack plain = new ItemStack(new Item(new Item.Properties()));
        // Kills recorded on a stack without the StatTrack flag add no tooltip line.
        incrementKills(plain);
        assertEquals(1, tooltip(plain).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    void tagsUpdatedClearsTagCache() throws Exception {
        Game.start();
        // Reaches the private cache by reflection, since the class exposes only clearTagCache.
        Field field = LootboxLootRoller.class.getDeclaredField("TAG_CACHE");
        field.setAccessible(true);
        Map<ResourceLocation, List<ResourceLocation>> cache = (Map<ResourceLocation, List<ResourceLocation>>) field.get(null);
        cache.put(ResourceLocation.parse("minecraft:logs"), List.of());
        EVENT_BUS.post(new TagsUpdatedEvent());
        assertTrue(cache.isEmpty());
    }
}
