// Stand-in for GeckoLib 4 (not the real library): a named animation and how it loops.
package software.bernie.geckolib.core.animation;

public record Animation(String name, LoopType loopType) {
    public enum LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }
}
