/*
 * Whenever an item entity joins a server-side level holding a per-track music kit disc, it swaps
 * the entity's stack for the base kit rebuilt by MusicKitSelection.restoreKit. Base kits and
 * client-side joins are left untouched.
 */
package net.garvovik.cs2lootbox.music;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garvovik.cs2lootbox.item.MusicKitItem;

@Mod.EventBusSubscriber(modid = "cs2lootbox")
public final class MusicKitDiscEvents {
    private MusicKitDiscEvents() {
    }

    @SubscribeEvent
    public static void onItemSpawn(EntityJoinLevelEvent event) {
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof ItemEntity item
                && item.m_32055_().m_41720_() instanceof MusicKitItem disc && !disc.isBase()) {
            ItemStack restored = MusicKitSelection.restoreKit(item.m_32055_());
            // restoreKit returns empty when no kit item is registered for the definition, so the
            // disc is kept rather than replaced by nothing.
            if (!restored.m_41619_()) {
                item.m_32045_(restored);
            }
        }
    }
}
