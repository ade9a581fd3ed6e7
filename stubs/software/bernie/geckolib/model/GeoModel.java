// Stand-in for GeckoLib 4 (not the real library): names an animatable's files and runs its controllers. Baked
// models are one per resource, each a single root bone: no geometry is read.
package software.bernie.geckolib.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.loading.json.raw.ModelProperties;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * This stub gives any location a lone root bone, while GeckoLib throws for a model it has not
     * loaded.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) { return BAKED.computeIfAbsent(location, l -> new BakedGeoModel(List.of(new GeoBone("root")), new ModelProperties())); }

    /**
     * This stub only runs each controller's handler, while GeckoLib also advances the animations
     * and poses the baked model's bones.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) controller.process(state);
    }
}
