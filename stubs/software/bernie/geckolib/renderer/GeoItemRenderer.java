// Stand-in for GeckoLib 4 (not the real library): renders an item by running its model's animations with the
// current tick; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        T animatable = (T) stack.m_41720_();
        long instanceId = stack.m_41782_() && stack.m_41783_().m_128441_("GeckoLibID") ? stack.m_41783_().m_128451_("GeckoLibID") : Long.MAX_VALUE;
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, 0, false);
        state.setData(DataTickets.TICK, animatable.getTick(stack));
        model.getBakedModel(model.getModelResource(animatable));
        model.handleAnimations(animatable, instanceId, state);
    }
}
