// Stand-in for GeckoLib 4 (not the real library): renders an item by running its model's animations with the
// current tick, unless it is a re-render; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    protected ItemStack currentItemStack;

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    public long getInstanceId(T animatable) {
        ItemStack stack = currentItemStack;
        return stack.m_41782_() && stack.m_41783_().m_128441_("GeckoLibID") ? stack.m_41783_().m_128451_("GeckoLibID") : Long.MAX_VALUE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        T animatable = (T) stack.m_41720_();
        currentItemStack = stack;
        RenderType type = RenderType.m_110458_(model.getTextureResource(animatable));
        // This stub fixes the partial tick at 0, while GeckoLib passes the current frame's partial
        // tick.
        actuallyRender(pose, animatable, model.getBakedModel(model.getModelResource(animatable)), type, buffers,
                buffers.m_6299_(type), false, 0, light, overlay, 1, 1, 1, 1);
    }

    public void actuallyRender(PoseStack pose, T animatable, BakedGeoModel bakedModel, RenderType type, MultiBufferSource buffers,
            VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, float red, float green, float blue, float alpha) {
        if (isReRender) return;
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, partialTick, false);
        // This stub sets only TICK, while GeckoLib also supplies the item stack and display
        // context as data.
        state.setData(DataTickets.TICK, animatable.getTick(currentItemStack));
        model.handleAnimations(animatable, getInstanceId(animatable), state);
    }
}
