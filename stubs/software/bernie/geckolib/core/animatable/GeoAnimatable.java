// Stand-in for GeckoLib 4 (not the real library): something with animation controllers.
package software.bernie.geckolib.core.animatable;

import net.minecraft.Util;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation time in ticks, from the game clock. */
    default double getTick(Object object) { return Util.m_137550_() / 50.0; }
}
