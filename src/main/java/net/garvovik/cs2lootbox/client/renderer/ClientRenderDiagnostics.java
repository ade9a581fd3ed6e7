/*
 * Counts held-case rendering events in static counters and reports them through a client-side
 * /cs2lootbox command tree, together with HeldCaseMeshCache and RenderBufferPool statistics.
 * Render code calls the increment methods. register() adds a Forge listener so that
 * registerCommands runs when client commands are registered. registerCommands builds the tree with
 * a check that the command source is a Player for which m_7500_() is true. Every executable node
 * is wrapped by creativeOnly, so no diagnostic output or reset happens unless that check passes.
 */
package net.garvovik.cs2lootbox.client.renderer;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;

import org.slf4j.Logger;

/** Local render counters and Creative-only diagnostics for held-case rendering. */
public final class ClientRenderDiagnostics {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These are running totals since load or since the last reset. Each one is raised by one of
     * the methods below, read by renderstats and set back to zero by reset.
     */
    private static long heldGpu, heldBuffered, heldLive, heldPoseReuses, heldPoseEvaluations;
    private static long heldSelectiveFlushes, heldFullFlushes;

    private ClientRenderDiagnostics() {}

    static void heldGpu() { heldGpu++; }

    static void heldBuffered() { heldBuffered++; }

    static void heldLive() { heldLive++; }

    public static void heldPoseReused() { heldPoseReuses++; }

    public static void heldPoseEvaluated() { heldPoseEvaluations++; }

    /**
     * A true flag counts the flush as selective and a false flag counts it as full, so the two
     * totals together give every recorded flush.
     */
    static void heldFlush(boolean selective) {
        if (selective) heldSelectiveFlushes++;
        else heldFullFlushes++;
    }

    public static void register() {
        // This only installs the listener. The command tree is built later, when Forge fires
        // RegisterClientCommandsEvent.
        MinecraftForge.EVENT_BUS.addListener(ClientRenderDiagnostics::registerCommands);
        LOGGER.debug("CS2 render diagnostic command listener installed");
    }

    public static void registerCommands(RegisterClientCommandsEvent event) {
        // The check fails for a source with no entity or with a non-player entity, because the
        // instanceof test rejects both before m_7500_() is called.
        registerCommandTree(event.getDispatcher(), source -> {
            Entity entity = source.m_81373_();
            return entity instanceof Player player && player.m_7500_();
        });
        LOGGER.debug("Registered /cs2lootbox client render diagnostics (Creative mode required to execute)");
    }

    /**
     * The check is passed in as a parameter, so the tree can be built against any dispatcher and
     * predicate. registerCommands supplies the Player check.
     */
    static void registerCommandTree(
            CommandDispatcher<CommandSourceStack> dispatcher, Predicate<CommandSourceStack> creativePlayer) {
        dispatcher.register(Commands.m_82127_("cs2lootbox")
                .executes(creativeOnly(creativePlayer, c -> {
                    c.getSource().m_288197_(() -> Component.m_237113_("CS2 render diagnostics: /cs2lootbox renderstats [reset]"), false);
                    return 1;
                }))
                .then(Commands.m_82127_("renderstats")
                        .executes(creativeOnly(creativePlayer, c -> {
                            // Each statistics record is fetched once, before its message is built,
                            // so all figures on one line come from the same snapshot.
                            HeldCaseMeshCache.Statistics cache = HeldCaseMeshCache.statistics();
                            c.getSource().m_288197_(() -> Component.m_237113_(
                                    "CS2 held cases: GPU cache draws=" + heldGpu
                                            + ", buffered draws=" + heldBuffered
                                            + ", live geometry draws=" + heldLive
                                            + ", pose reuse=" + heldPoseReuses
                                            + ", pose evaluations=" + heldPoseEvaluations
                                            + ", selective flushes=" + heldSelectiveFlushes
                                            + ", full flushes=" + heldFullFlushes), false);
                            c.getSource().m_288197_(() -> Component.m_237113_(
                                    "CS2 GPU cache (all contexts): uploads=" + cache.uploads()
                                            + ", hits=" + cache.hits()
                                            + ", evictions=" + cache.evictions()
                                            + ", entries=" + cache.entries()), false);
                            RenderBufferPool.Statistics scratch = RenderBufferPool.statistics();
                            c.getSource().m_288197_(() -> Component.m_237113_(
                                    "CS2 native scratch buffers: created=" + scratch.created()
                                            + ", pooled=" + scratch.available()
                                            + ", in use=" + scratch.borrowed()
                                            + ", peak concurrent=" + scratch.peakBorrowed()), false);
                            return 1;
                        }))
                        .then(Commands.m_82127_("reset").executes(creativeOnly(creativePlayer, c -> {
                            // This zeroes the local counters and calls
                            // HeldCaseMeshCache.resetStatistics. RenderBufferPool figures,
                            // including peak concurrent, are left as they are.
                            heldLive = heldBuffered = heldGpu = heldPoseEvaluations = heldPoseReuses = 0;
                            heldFullFlushes = heldSelectiveFlushes = 0;
                            HeldCaseMeshCache.resetStatistics();
                            c.getSource().m_288197_(() -> Component.m_237113_(
                                    "CS2 render counters reset; cached meshes retained."), false);
                            return 1;
                        })))));
    }

    /**
     * The predicate is tested on every execution, not at registration. A failing source gets an
     * error message and result 0, and the wrapped command never runs.
     */
    private static Command<CommandSourceStack> creativeOnly(
            Predicate<CommandSourceStack> creativePlayer, Command<CommandSourceStack> command) {
        return c -> {
            if (!creativePlayer.test(c.getSource())) {
                c.getSource().m_81352_(Component.m_237113_("CS2 render diagnostics require Creative mode."));
                return 0;
            }
            return command.run(c);
        };
    }
}
