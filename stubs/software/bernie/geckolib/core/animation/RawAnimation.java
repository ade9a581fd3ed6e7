// Stand-in for GeckoLib 4 (not the real library): the stages of an animation request.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) { return then(animationName, Animation.LoopType.PLAY_ONCE); }
    public RawAnimation thenLoop(String animationName) { return then(animationName, Animation.LoopType.LOOP); }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    @Override public boolean equals(Object other) { return other instanceof RawAnimation raw && raw.stages.equals(stages); }
    @Override public int hashCode() { return stages.hashCode(); }

    /**
     * Stages here hold only a name and loop type, while GeckoLib's Stage also carries a wait-tick
     * count.
     */
    public record Stage(String animationName, Animation.LoopType loopType) {}
}
