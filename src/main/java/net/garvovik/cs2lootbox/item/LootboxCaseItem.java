/*
 * Case item backed by a LootboxDefinition, animated by GeckoLib and drawn through a
 * LootboxCaseItemRenderer. The idle animation is built once from the definition and played by the
 * controller that GeckoLib registers through registerControllers, with state kept in an instance
 * cache made on first use. On the client each item gets one renderer, created the first time it is
 * asked for.
 */
package net.garvovik.cs2lootbox.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;
import net.garvovik.cs2lootbox.client.animation.LootboxAnimatable;
import net.garvovik.cs2lootbox.client.renderer.LootboxCaseItemRenderer;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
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
        // A null definition fails here with the name "definition" rather than on the next line.
        this.definition = Objects.requireNonNull(definition, "definition");
        // Built once and reused by the controller instead of being rebuilt per frame.
        this.idle = RawAnimation.begin().thenLoop(definition.animations().itemIdle());
    }

    @Override
    public @NotNull LootboxDefinition getDefinition() {
        return definition;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0, and the handler returns setAndContinue each time, so the idle loop
        // never stops.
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
            private LootboxCaseItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created lazily and then kept, so the held flag and case model stay with one
                // renderer per item.
                if (renderer == null) {
                    renderer = new LootboxCaseItemRenderer(LootboxCaseItem.this);
                }
                return renderer;
            }
        });
    }
}
