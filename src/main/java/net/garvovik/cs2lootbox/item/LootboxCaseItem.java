package net.garvovik.cs2lootbox.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;
import net.garvovik.cs2lootbox.client.animation.LootboxAnimatable;
import net.garvovik.cs2lootbox.client.model.LootboxCaseItemModel;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Case item that loops its definition's idle animation on a single "item" controller.
 */
public final class LootboxCaseItem extends Item implements GeoItem, LootboxAnimatable {
    private final LootboxDefinition definition;
    private final RawAnimation idle;
    private AnimatableInstanceCache cache;

    public LootboxCaseItem(@NotNull Properties properties, @NotNull LootboxDefinition definition) {
        super(properties);
        this.definition = Objects.requireNonNull(definition, "definition");
        this.idle = RawAnimation.begin().thenLoop(definition.animations().itemIdle());
    }

    @Override
    public @NotNull LootboxDefinition getDefinition() {
        return definition;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "item", 0, state -> state.setAndContinue(idle)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Created lazily on first request, then reused for this item.
        if (cache == null) {
            cache = GeckoLibUtil.createInstanceCache(this);
        }
        return cache;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<LootboxCaseItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    LootboxCaseItemModel caseModel = new LootboxCaseItemModel();
                    renderer = new GeoItemRenderer<>(caseModel) {
                        @Override
                        public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
                                MultiBufferSource buffers, int light, int overlay) {
                            // Only a case held in first or third person reuses its idle pose.
                            caseModel.setStaticHeldModel(isHeld(context)
                                    ? caseModel.getBakedModel(caseModel.getModelResource(LootboxCaseItem.this)) : null);
                            super.m_108829_(stack, context, pose, buffers, light, overlay);
                        }
                    };
                }
                return renderer;
            }
        });
    }

    private static boolean isHeld(ItemDisplayContext context) {
        return context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
    }
}
