/*
 * Keeps music kit availability, creative tab contents and item models in line with which kit
 * assets the loaded resources contain. A client reload listener scans the resources for available
 * kits in its first step; the step receiving that result stores it in ClientMusicKitAvailability,
 * invalidates the cached tab contents and rebuilds them when a level and player are loaded. The
 * creative tab handler, at lowest priority, then removes kit items that are not base or not
 * available, and the model baking handler points each unavailable kit's inventory model at the
 * music disc 13 model.
 */
package net.garvovik.cs2lootbox.client.music;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.item.MusicKitItem;
import net.garvovik.cs2lootbox.mixin.client.CreativeModeTabsAccessor;
import net.garvovik.cs2lootbox.music.MusicKitResources;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;

@Mod.EventBusSubscriber(modid = "cs2lootbox", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MusicKitResourceEvents {
    private MusicKitResourceEvents() {
    }

    @SubscribeEvent
    public static void registerReload(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new SimplePreparableReloadListener<Set<ResourceLocation>>() {
            @Override
            protected Set<ResourceLocation> m_5944_(ResourceManager resources, ProfilerFiller profiler) {
                // The returned set is what the second step receives as found.
                return MusicKitResources.findAvailable(resources, LootboxRegistrationService.musicKits());
            }

            @Override
            protected void m_5787_(Set<ResourceLocation> found, ResourceManager resources,
                    ProfilerFiller profiler) {
                ClientMusicKitAvailability.update(found);
                CreativeModeTabsAccessor.cs2lootbox$invalidateContents(null);
                Minecraft minecraft = Minecraft.m_91087_();
                // The rebuild takes its arguments from both the level and the player, so with
                // neither loaded it is skipped.
                if (minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
                    CreativeModeTabs.m_269226_(minecraft.f_91073_.m_246046_(),
                            minecraft.f_91074_.m_36337_(), minecraft.f_91073_.m_9598_());
                }
            }
        });
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void creativeContents(BuildCreativeModeTabContentsEvent event) {
        // Lowest priority runs after other handlers have added their entries; the explicit
        // iterator allows removal during traversal.
        var iterator = event.getEntries().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().m_41720_() instanceof MusicKitItem item
                    && (!item.isBase() || !ClientMusicKitAvailability.isAvailable(item.definition()))) {
                iterator.remove();
            }
        }
    }

    @SubscribeEvent
    public static void fallbackModels(ModelEvent.ModifyBakingResult event) {
        // Availability is computed here from the client resource manager instead of read from
        // ClientMusicKitAvailability.
        Set<ResourceLocation> available = MusicKitResources.findAvailable(
                Minecraft.m_91087_().m_91098_(), LootboxRegistrationService.musicKits());
        BakedModel fallback = event.getModels().get(new ModelResourceLocation(
                ResourceLocation.parse("minecraft:music_disc_13"), "inventory"));
        // Without the disc model no kit model is replaced.
        if (fallback == null) return;
        for (MusicKitDefinition kit : LootboxRegistrationService.musicKits()) {
            if (!available.contains(kit.id())) {
                // Every unavailable kit shares the one fallback baked model instance.
                event.getModels().put(new ModelResourceLocation(kit.id(), "inventory"), fallback);
            }
        }
    }
}
