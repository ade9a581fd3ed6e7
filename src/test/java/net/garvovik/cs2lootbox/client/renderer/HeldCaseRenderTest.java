/*
 * Covers rendering of held cases. It checks the renderer's GPU mesh cache and pose reuse counters
 * through the renderstats client command, the rules for reusing a static pose, and the
 * Creative-only diagnostics commands. It also checks pooled buffer builders, selective buffer
 * flushing and batched GUI fills. run() registers the client commands on a fresh dispatcher,
 * executes them as a player and returns that player's chat messages.
 */
package net.garvovik.cs2lootbox.client.renderer;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.item.ItemDisplayContext.*;

import com.mojang.blaze3d.vertex.*;
import com.mojang.brigadier.CommandDispatcher;
import java.util.*;
import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.lootbox.ModelItemDefinitionBuilder;
import net.garvovik.cs2lootbox.client.model.LootboxModel;
import net.garvovik.cs2lootbox.item.LootboxCaseItem;
import net.minecraft.Util;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.object.*;

class HeldCaseRenderTest {
    static List<String> run(boolean creative, String... commands) {
        Game.start();
        CommandDispatcher<CommandSourceStack> d = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(d));
        Player p = new Player(new Level(true));
        p.creative = creative;
        var s = new CommandSourceStack(p);
        for (String c : commands) d.execute(c, s);
        return s.messages.stream().map(Component::getString).toList();
    }

    @Test
    void heldCase() {
        // The time source is restored in finally, so the fake frame times do not leak into other
        // tests.
        var clock = Util.timeSource;
        try {
            LootboxCaseItem item = new LootboxCaseItem(new Item.Properties(), new ModelItemDefinitionBuilder(
                    ResourceLocation.parse("heldcase:case")).model("geo/case.geo.json").texture("t.png").build().display());
            BlockEntityWithoutLevelRenderer[] r = {null};
            item.initializeClient(e -> r[0] = e.getCustomRenderer());
            BufferSource frame = new BufferSource(new HashMap<>());
            run(true, "cs2lootbox renderstats reset");
            // Nine frames 50 ms apart, with frame 4 in the GUI context and mc.m_91391_() run
            // before frame 6. The asserted counters add up to eight held draws: 2 GPU cache, 2
            // buffered and 4 live.
            for (int t = 0; t < 9; t++) {
                long now = t * 50_000_000L;
                Util.timeSource = () -> now;
                if (t == 6) Minecraft.m_91087_().m_91391_();
                r[0].m_108829_(new ItemStack(item), t == 4 ? GUI : FIRST_PERSON_RIGHT_HAND, new PoseStack(), frame, 0, 0);
            }
            assertEquals(List.of("CS2 held cases: GPU cache draws=2, buffered draws=2, live geometry draws=4, pose reuse=4, "
                    + "pose evaluations=4, selective flushes=0, full flushes=4",
                    "CS2 GPU cache (all contexts): uploads=2, hits=2, evictions=1, entries=1"),
                    run(true, "cs2lootbox renderstats").subList(0, 2));
            // Statistics(0, 0, 0, 1) follows the message order of uploads, hits, evictions and
            // entries: the reset zeroes the counters but the one cached entry stays.
            run(true, "cs2lootbox renderstats reset");
            assertEquals(new HeldCaseMeshCache.Statistics(0, 0, 0, 1), HeldCaseMeshCache.statistics());
            ItemStack other = new ItemStack(item);
            other.m_41784_().m_128405_("GeckoLibID", 1);
            for (int t = 9; t < 13; t++) {
                long now = t * 50_000_000L;
                Util.timeSource = () -> now;
                // Rotating a top-level bone of the baked model at t = 10 changes the case pose;
                // together with the tagged stack at t = 9, this gives one upload and one eviction.
                if (t == 10) new LootboxModel().getBakedModel(item.getDefinition().model()).topLevelBones().get(0).setRotX(1);
                r[0].m_108829_(t == 9 ? other : new ItemStack(item), FIRST_PERSON_RIGHT_HAND, new PoseStack(), frame, 0, 0);
            }
            assertEquals(new HeldCaseMeshCache.Statistics(1, 0, 1, 1), HeldCaseMeshCache.statistics());
        } finally {
            Util.timeSource = clock;
        }
    }

    @Test
    void poseRules() {
        GeoBone root = new GeoBone("root"), child = new GeoBone("child");
        root.getChildBones().add(child);
        BakedGeoModel m = new BakedGeoModel(List.of(root), null);
        var p = new StaticHeldCasePose();
        // Two observations are not enough for reuse at 0.9. After a third at 1, reuse at 1.5
        // succeeds and puts the altered child back to its observed position and visibility.
        p.observe(m, 1, 0, 0);
        p.observe(m, 1, 0, 0.5);
        assertFalse(p.reuse(m, 1, 0, 0.9));
        p.observe(m, 1, 0, 1);
        child.setPosY(3);
        child.setHidden(true);
        assertTrue(p.reuse(m, 1, 0, 1.5));
        assertEquals(0, child.getPosY());
        assertFalse(child.isHidden());
        child.setRotX(1);
        p.observe(m, 1, 0, 2);
        // A bone rotation changed before the observation at 2 prevents reuse at that same time.
        assertFalse(p.reuse(m, 1, 0, 2));
        double b = 0;
        // Each row must refuse reuse: a time before the last observation, a different first or
        // second number, or a NaN time. A time two after the last observation is refused as well.
        for (double[] c : new double[][] {{1, 0, -1}, {2, 0, 2}, {1, 1, 2}, {1, 0, Double.NaN}}) {
            p.observe(m, 1, 0, b += 10);
            p.observe(m, 1, 0, b + 1);
            assertFalse(p.reuse(m, (long) c[0], (long) c[1], b + c[2]) || p.reuse(m, 1, 0, b + 3));
        }
        // A pose captured from one model neither matches nor restores a different model, even one
        // whose bone has the same name.
        var pose = new CaseMeshPose(m);
        m = new BakedGeoModel(List.of(new GeoBone("root")), null);
        assertFalse(pose.matches(m) || pose.restore(m));
    }

    @Test
    void commands() {
        ClientRenderDiagnostics.heldFlush(false);
        var out = run(true, "cs2lootbox", "cs2lootbox renderstats reset", "cs2lootbox renderstats");
        assertEquals("CS2 render diagnostics: /cs2lootbox renderstats [reset]", out.get(0));
        assertEquals(5, out.size());
        // Index 2 holds the held case counters line, all zero after the reset just before it.
        assertTrue(out.get(2).endsWith("pose reuse=0, pose evaluations=0, selective flushes=0, full flushes=0"));
        // Without Creative mode, each of the three commands answers with the same refusal.
        assertEquals(Collections.nCopies(3, "CS2 render diagnostics require Creative mode."),
                run(false, "cs2lootbox", "cs2lootbox renderstats", "cs2lootbox renderstats reset"));
    }

    @Test
    void renderHelpers() throws Exception {
        // Closing a builder twice returns it to the pool once, and the next acquire hands back
        // that same builder.
        RenderBufferPool.Builder a = RenderBufferPool.acquire(), b = RenderBufferPool.acquire();
        a.close();
        a.close();
        assertSame(a, RenderBufferPool.acquire());
        assertEquals(new RenderBufferPool.Statistics(2, 0, 2, 2), RenderBufferPool.statistics());
        a.close();
        b.close();
        assertEquals(new RenderBufferPool.Statistics(2, 2, 0, 2), RenderBufferPool.statistics());

        RenderType x = new RenderType(), y = new RenderType(), z = new RenderType();
        Map<RenderType, BufferBuilder> fixed = new LinkedHashMap<>();
        for (RenderType t : List.of(x, y, z)) fixed.put(t, new BufferBuilder(0));
        BufferSource plain = new BufferSource(fixed);
        plain.m_6299_(x);
        plain.m_6299_(z);
        // On a plain source, flush returns false and only the two started types are drawn, in the
        // order they were started.
        assertFalse(HeldCaseBufferFlush.flush(plain));
        assertEquals(List.of(x, z), plain.drawn);
        List<RenderType> ended = new ArrayList<>();
        BufferSource source = new BufferSource(fixed) {
            public void m_109912_(RenderType t) {
                ended.add(t);
                super.m_109912_(t);
            }
        };
        source.m_6299_(y);
        var started = BufferSource.class.getDeclaredField("startedBuffers");
        started.setAccessible(true);
        // startedBuffers is private, so it is read by reflection; flushStarted ends only y, the
        // one buffer started on this source.
        HeldCaseBufferFlush.flushStarted(source, fixed, (Set<BufferBuilder>) started.get(source));
        assertEquals(List.of(y), ended);

        int[] calls = {0};
        // The fake GuiGraphics runs the first batch and throws on any later call, so a second call
        // can be detected.
        GuiGraphics g = new GuiGraphics() {
            public void m_286007_(Runnable r) {
                if (calls[0]++ > 0) throw new IllegalStateException();
                r.run();
            }
        };
        // When the body throws, fills still makes a second call. That call's exception is attached
        // as suppressed to the body's exception, which is the one rethrown.
        var e = assertThrows(IllegalArgumentException.class, () -> GuiRenderBatch.fills(g, () -> {
            throw new IllegalArgumentException();
        }));
        assertEquals(2, calls[0]);
        assertInstanceOf(IllegalStateException.class, e.getSuppressed()[0]);
    }
}
