/*
 * A global revision number, starting at 0, that a client reload listener raises by one on each
 * resource reload; caches put it in their keys, so entries built before a reload stop matching.
 */
package net.garvovik.cs2lootbox.client.renderer;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Counter that moves on every client resource reload, so render caches keyed by it go stale. */
@Mod.EventBusSubscriber(modid = "cs2lootbox", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientRenderRevision {
    private static final AtomicLong REVISION = new AtomicLong();

    private ClientRenderRevision() {
    }

    public static long get() {
        return REVISION.get();
    }

    @SubscribeEvent
    public static void registerReload(RegisterClientReloadListenersEvent event) {
        // The lambda ignores the resource manager; only the count matters.
        event.registerReloadListener((ResourceManagerReloadListener) resources -> REVISION.incrementAndGet());
    }
}
