/*
 * Renders case items with GeckoLib, choosing per call between the cached held mesh and live
 * drawing. The held flag set in the outer render call is read by actuallyRender, so both must run
 * in that order on the same renderer, and the cache key ties a stored mesh to one instance and one
 * reload revision.
 */
package net.garvovik.cs2lootbox.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.garvovik.cs2lootbox.client.model.LootboxCaseItemModel;
import net.garvovik.cs2lootbox.item.LootboxCaseItem;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Case item renderer. A held case whose idle pose was reused this frame draws its mesh from
 * HeldCaseMeshCache; one evaluated this frame draws its geometry live.
 */
public final class LootboxCaseItemRenderer extends GeoItemRenderer<LootboxCaseItem> {
    private final LootboxCaseItem item;
    private final LootboxCaseItemModel caseModel;
    /**
     * Set on every outer render call before GeckoLib reaches actuallyRender, which reads it.
     */
    private boolean held;

    public LootboxCaseItemRenderer(LootboxCaseItem item) {
        this(item, new LootboxCaseItemModel());
    }

    private LootboxCaseItemRenderer(LootboxCaseItem item, LootboxCaseItemModel caseModel) {
        super(caseModel);
        this.item = item;
        this.caseModel = caseModel;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        // Only a case held in first or third person reuses its idle pose.
        held = isHeld(context);
        caseModel.setStaticHeldModel(held ? caseModel.getBakedModel(caseModel.getModelResource(item)) : null);
        super.m_108829_(stack, context, pose, buffers, light, overlay);
    }

    @Override
    public void actuallyRender(PoseStack pose, LootboxCaseItem animatable, BakedGeoModel model, RenderType type,
            MultiBufferSource buffers, VertexConsumer buffer, boolean isReRender, float partialTick,
            int light, int overlay, float red, float green, float blue, float alpha) {
        // Re-render passes and cases outside a hand take GeckoLib's normal path.
        if (!held || isReRender) {
            super.actuallyRender(pose, animatable, model, type, buffers, buffer, isReRender, partialTick, light, overlay, red, green, blue, alpha);
            return;
        }
        // The animation pass over a model without bones draws nothing and tells whether the pose was reused.
        super.actuallyRender(pose, animatable, new BakedGeoModel(List.of(), model.properties()), type, buffers, buffer,
                false, partialTick, light, overlay, red, green, blue, alpha);
        if (!caseModel.poseReused() || !(buffers instanceof MultiBufferSource.BufferSource source)) {
            ClientRenderDiagnostics.heldLive();
            // isReRender is true here because the animation pass above already ran; a buffer
            // source that is not a BufferSource also lands here, since the cached path must flush
            // one.
            super.actuallyRender(pose, animatable, model, type, buffers, buffer, true, partialTick, light, overlay, red, green, blue, alpha);
            return;
        }
        // Any change in model, pose, instance, reload revision, render type, light or overlay
        // makes a new key; for example, a held case moving from light 240 to 200 evicts its old
        // buffer and uploads a fresh mesh.
        HeldCaseMeshCache.Key key = new HeldCaseMeshCache.Key(model, caseModel.heldPose(), getInstanceId(animatable), ClientRenderRevision.get(), type, light, overlay);
        VertexBuffer mesh = HeldCaseMeshCache.get(key);
        if (mesh != null) {
            ClientRenderDiagnostics.heldGpu();
        } else {
            // The mesh is built without the frame's pose, which is applied when it is drawn.
            try (RenderBufferPool.Builder builder = RenderBufferPool.acquire()) {
                builder.m_166779_(type.m_173186_(), type.m_110508_());
                // A fresh PoseStack keeps the frame's transform out of the stored vertices; the
                // try block closes the pooled builder once the mesh is uploaded.
                super.actuallyRender(new PoseStack(), animatable, model, type, buffers, builder, true, partialTick, light, overlay, red, green, blue, alpha);
                mesh = HeldCaseMeshCache.upload(key, builder.m_231175_());
            }
            ClientRenderDiagnostics.heldBuffered();
        }
        // The source is flushed before the direct draw, and the flush result goes to the
        // diagnostics.
        ClientRenderDiagnostics.heldFlush(HeldCaseBufferFlush.flush(source));
        // The render type's state wraps the draw: the cached buffer is bound, drawn with the
        // pose's matrix and RenderSystem's projection and shader, then unbound.
        type.m_110185_();
        mesh.m_85921_();
        mesh.m_253207_(pose.m_85850_().m_252922_(), RenderSystem.getProjectionMatrix(), RenderSystem.getShader());
        VertexBuffer.m_85931_();
        type.m_110188_();
    }

    private static boolean isHeld(ItemDisplayContext context) {
        // Only the four hand contexts count; GUI, ground, fixed and head displays always take the
        // live path.
        return context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
    }
}
