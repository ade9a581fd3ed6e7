// Stand-in for Forge's mod loading (not the real library): does the game's part of starting a mod. It constructs
// the @Mod class, registers the mod's @Mod.EventBusSubscriber classes on their buses for this side, lets KubeJS
// register its items, and on the client registers the reload listeners and loads the resource packs.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import dev.latvian.mods.kubejs.registry.RegistryInfo;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ModLoader {
    private static final Set<Class<?>> LOADED = new HashSet<>();

    private ModLoader() {}

    /** Loads a mod once; later calls for the same class do nothing. */
    public static synchronized void load(Class<?> modClass) throws Exception {
        if (!LOADED.add(modClass)) return;
        String modId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor().newInstance();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(FMLEnvironment.dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS)
                        .register(type);
            }
        }
        RegistryInfo.ITEM.registerObjects();
        if (FMLEnvironment.dist.isClient()) {
            Minecraft minecraft = Minecraft.m_91087_();
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterClientReloadListenersEvent(minecraft.reloadListeners));
            minecraft.m_91391_();
        }
    }
}
