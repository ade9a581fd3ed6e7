// Stand-in for the Minecraft 1.20.1 client (not the real game): its world, player, screen, sound, window,
// task queue, and resource packs (folders, bottom first) with their reload listeners.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public Player f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final List<Path> packs = new ArrayList<>();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private ResourceManager resources = new MultiPackResourceManager(List.of());

    private Minecraft() { reloadListeners.add(soundManager); }

    public static Minecraft m_91087_() { return INSTANCE; }

    public ResourceManager m_91098_() { return resources; }
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }
    public void m_91152_(Screen screen) { f_91080_ = screen; }
    public void m_6937_(Runnable task) { tasks.add(task); }

    /** Runs the queued client tasks, as the game loop does each frame. */
    public void m_18699_() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Reloads every listener over the current packs; fails with the first listener's failure, after all ran. */
    public CompletableFuture<Void> m_91391_() {
        resources = new MultiPackResourceManager(packs);
        Throwable failure = null;
        for (PreparableReloadListener listener : reloadListeners) {
            try {
                listener.reload(resources);
            } catch (Throwable thrown) {
                if (failure == null) failure = thrown;
            }
        }
        return failure == null ? CompletableFuture.completedFuture(null) : CompletableFuture.failedFuture(failure);
    }
}
