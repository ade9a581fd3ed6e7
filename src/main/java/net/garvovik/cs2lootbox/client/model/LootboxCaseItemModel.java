/*
 * Supplies GeckoLib with a case item's model, texture and animation from the item's definition,
 * and can skip animation evaluation while a case is only looping its idle animation. When a static
 * held model is set, handleAnimations first checks the item's controller; if it is running just
 * the definition's idle loop and heldPose.reuse accepts the model, instance id, render revision
 * and tick, the stored pose is restored and the reuse diagnostic is counted. Otherwise GeckoLib
 * evaluates normally, and the result is either recorded through heldPose.observe or the stored
 * pose is cleared. poseReused and heldPose report the outcome of the latest pass.
 */
package net.garvovik.cs2lootbox.client.model;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.garvovik.cs2lootbox.client.renderer.CaseMeshPose;
import net.garvovik.cs2lootbox.client.renderer.ClientRenderDiagnostics;
import net.garvovik.cs2lootbox.client.renderer.ClientRenderRevision;
import net.garvovik.cs2lootbox.client.renderer.StaticHeldCasePose;
import net.garvovik.cs2lootbox.item.LootboxCaseItem;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public final class LootboxCaseItemModel extends GeoModel<LootboxCaseItem> {
    /**
     * Filled by observe after an evaluated idle pass and cleared once the controller leaves the
     * plain idle loop.
     */
    private final StaticHeldCasePose heldPose = new StaticHeldCasePose();
    // Null leaves every case on GeckoLib's canonical held pose.
    private BakedGeoModel staticHeldModel;
    private boolean poseReused;

    public void setStaticHeldModel(BakedGeoModel model) {
        this.staticHeldModel = model;
    }

    /** Whether the last animation pass reused the held pose instead of evaluating it. */
    public boolean poseReused() {
        return poseReused;
    }

    /** The held pose that a reused pass restored. */
    public CaseMeshPose heldPose() {
        return heldPose.pose();
    }

    @Override
    public void handleAnimations(LootboxCaseItem animatable, long instanceId,
            AnimationState<LootboxCaseItem> state) {
        // Reset before any branch, so a pass that evaluates normally or has no static model
        // reports false.
        this.poseReused = false;
        if (this.staticHeldModel == null) {
            super.handleAnimations(animatable, instanceId, state);
            return;
        }

        Double tick = state.getData(DataTickets.TICK);
        // A missing tick is passed on as NaN rather than failing the pass.
        double animationTick = tick == null ? Double.NaN : tick;
        // Read once, so reuse and observe in the same pass see the same revision.
        long revision = ClientRenderRevision.get();

        // The controller check runs first, so heldPose.reuse is consulted only while the single
        // idle loop is running.
        if (this.controllerAllowsReuse(animatable, instanceId)
                && this.heldPose.reuse(this.staticHeldModel, instanceId, revision, animationTick)) {
            ClientRenderDiagnostics.heldPoseReused();
            this.poseReused = true;
            return;
        }

        ClientRenderDiagnostics.heldPoseEvaluated();
        super.handleAnimations(animatable, instanceId, state);

        // Checked again after evaluation because super.handleAnimations processes the controllers
        // and may change their state.
        if (this.controllerAllowsReuse(animatable, instanceId)) {
            this.heldPose.observe(this.staticHeldModel, instanceId, revision, animationTick);
        } else {
            // Clearing means a later idle pass cannot restore a pose recorded before an opening or
            // other non-idle phase.
            this.heldPose.clear();
        }
    }

    /**
     * Returns true only for exactly one controller, keyed "item", with no triggered animation, in
     * RUNNING state, whose raw animation has one LOOP stage naming the definition's itemIdle and
     * whose baked current animation has that same name.
     */
    private boolean controllerAllowsReuse(LootboxCaseItem animatable, long instanceId) {
        Map<String, AnimationController<GeoAnimatable>> controllers = animatable
                .getAnimatableInstanceCache()
                .getManagerForId(instanceId)
                .getAnimationControllers();
        AnimationController<GeoAnimatable> controller = controllers.get("item");

        // Leave opening, transition, and fallback controller cases on GeckoLib's normal path.
        if (controllers.size() != 1
                || controller == null
                || controller.getTriggeredAnimation() != null
                || controller.getAnimationState() != AnimationController.State.RUNNING
                || controller.getCurrentAnimation() == null
                || controller.getCurrentRawAnimation() == null) {
            return false;
        }

        List<RawAnimation.Stage> stages = controller.getCurrentRawAnimation().getAnimationStages();
        String expectedAnimation = animatable.getDefinition().animations().itemIdle();
        // A chained raw animation, for example one stage that plays first and then the idle, has
        // two stages and falls back to normal evaluation.
        if (stages.size() != 1) {
            return false;
        }

        RawAnimation.Stage stage = stages.get(0);
        return stage.animationName().equals(expectedAnimation)
                && stage.loopType() == Animation.LoopType.LOOP
                && controller.getCurrentAnimation().animation().name().equals(expectedAnimation);
    }

    /**
     * All three resources come from the definition, so every case item shares this one model
     * class.
     */
    @Override
    public @NotNull ResourceLocation getModelResource(@NotNull LootboxCaseItem animatable) {
        return animatable.getDefinition().model();
    }

    @Override
    public @NotNull ResourceLocation getTextureResource(@NotNull LootboxCaseItem animatable) {
        return animatable.getDefinition().texture();
    }

    @Override
    public @NotNull ResourceLocation getAnimationResource(@NotNull LootboxCaseItem animatable) {
        return animatable.getDefinition().animation();
    }
}
