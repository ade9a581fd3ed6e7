/*
 * Mod entry point: registers the server and client config specs, then the built-in music kits, and
 * on the client alone, the render diagnostics.
 */
package net.garvovik.cs2lootbox;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.garvovik.cs2lootbox.client.renderer.ClientRenderDiagnostics;
import net.garvovik.cs2lootbox.config.CS2LootboxClientConfig;
import net.garvovik.cs2lootbox.config.CS2LootboxServerConfig;
import net.garvovik.cs2lootbox.registry.music.BuiltInMusicKits;

@Mod("cs2lootbox")
public final class CS2LootBox {
    public CS2LootBox() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, CS2LootboxServerConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CS2LootboxClientConfig.SPEC);
        BuiltInMusicKits.register();
        // A dedicated server skips this step, since the diagnostics sit in the client renderer
        // package.
        if (FMLEnvironment.dist.isClient()) {
            ClientRenderDiagnostics.register();
        }
    }
}
