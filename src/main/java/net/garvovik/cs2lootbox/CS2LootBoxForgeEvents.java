/*
 * Forge event handlers for the loot box mod: a tag reload clears the loot roller's tag cache, a
 * living entity's death credits one kill to a StatTrack stack held by the player who caused it,
 * and tooltips for StatTrack stacks gain a gray kill-count line. Kill counting and the tooltip
 * line each check their own config switch first, so turning either off skips all later work in
 * that handler.
 */
package net.garvovik.cs2lootbox;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garvovik.cs2lootbox.config.CS2LootboxClientConfig;
import net.garvovik.cs2lootbox.config.CS2LootboxServerConfig;
import net.garvovik.cs2lootbox.loot.LootboxLootRoller;
import net.garvovik.cs2lootbox.loot.StatTrackUtil;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "cs2lootbox")
public final class CS2LootBoxForgeEvents {
    private CS2LootBoxForgeEvents() {
    }

    @SubscribeEvent
    public static void onTagsUpdated(TagsUpdatedEvent event) {
        LootboxLootRoller.clearTagCache();
    }

    @SubscribeEvent
    public static void onLivingDeath(@NotNull LivingDeathEvent event) {
        if (!CS2LootboxServerConfig.ENABLE_STATTRACK_KILL_COUNTING.get()) return;
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        // Only deaths whose source m_7639_() yields a ServerPlayer count; any other entity, or
        // null, fails the instanceof check and returns.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer)) {
            return;
        }

        // A player whose death it caused itself gains no kill.
        if (event.getEntity() == killer) {
            return;
        }

        // The m_21205_() stack is tried first and m_21206_() only as a fallback, so when both are
        // StatTrack only the first one gains the kill.
        ItemStack trackingStack = killer.m_21205_();
        if (!StatTrackUtil.isStatTrack(trackingStack)) {
            trackingStack = killer.m_21206_();
        }

        if (!StatTrackUtil.isStatTrack(trackingStack)) {
            return;
        }

        StatTrackUtil.incrementKills(trackingStack);
        killer.m_150109_().m_6596_();
    }

    @SubscribeEvent
    public static void onItemTooltip(@NotNull ItemTooltipEvent event) {
        if (!CS2LootboxClientConfig.SHOW_STATTRACK_KILL_COUNT.get()) return;
        ItemStack stack = event.getItemStack();
        if (!StatTrackUtil.isStatTrack(stack)) {
            return;
        }

        // The translation key receives the current kill count as its single argument.
        event.getToolTip().add(
                Component.m_237110_("cs2lootbox.stattrack.kills", StatTrackUtil.getKills(stack))
                        .m_130940_(ChatFormatting.GRAY)
        );
    }
}
