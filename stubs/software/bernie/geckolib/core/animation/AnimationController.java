// Stand-in for GeckoLib 4 (not the real library): runs its handler each pass and plays the first stage of the
// animation the handler sets.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private State animationState = State.STOPPED;
    private RawAnimation currentRawAnimation, triggeredAnimation;
    private QueuedAnimation currentAnimation;

    /**
     * This stub ignores transitionTicks, while GeckoLib blends into each new animation over that
     * many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public State getAnimationState() { return animationState; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public RawAnimation getTriggeredAnimation() { return triggeredAnimation; }
    public QueuedAnimation getCurrentAnimation() { return currentAnimation; }

    public void setAnimation(RawAnimation raw) {
        if (raw == null || raw.equals(currentRawAnimation)) return;
        currentRawAnimation = raw;
        // This stub queues only the first stage, and an empty request throws here, while GeckoLib
        // queues every stage.
        RawAnimation.Stage first = raw.getAnimationStages().get(0);
        currentAnimation = new QueuedAnimation(new Animation(first.animationName(), first.loopType()), first.loopType());
    }

    public void process(AnimationState<T> state) {
        state.controller = this;
        boolean playing = handler.handle(state) == PlayState.CONTINUE && currentAnimation != null;
        animationState = playing ? State.RUNNING : State.STOPPED;
    }

    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {}
}
