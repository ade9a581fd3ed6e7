/*
 * A record item for one track of a music kit, flagged as the base kit or not. Using it opens a
 * held-item UI on the server, but the client refuses with a message when the kit's client
 * resources are unavailable. The tooltip and UI show the track MusicKitSelection reads from the
 * stack, which can differ from the track fixed at construction. The base kit can place its
 * selected disc into an empty jukebox. With a display definition, it renders through a custom
 * GeckoLib model renderer and exposes that display through getDefinition.
 */
package net.garvovik.cs2lootbox.item;

import com.lowdragmc.lowdraglib.gui.factory.HeldItemUIFactory;
import com.lowdragmc.lowdraglib.gui.modular.IUIHolder;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.client.music.ClientMusicKitAvailability;
import net.garvovik.cs2lootbox.client.renderer.ModelItemRenderer;
import net.garvovik.cs2lootbox.music.MusicKitSelection;
import net.garvovik.cs2lootbox.ui.MusicKitUI;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class MusicKitItem extends RecordItem implements IUIHolder.ItemUI, StaticModelledItem {
    private final MusicKitDefinition definition;
    private final int track;
    private final boolean base;
    /**
     * Created lazily on first request by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache;

    public MusicKitItem(Properties properties, MusicKitDefinition definition, int track, boolean base) {
        // The track's length is read eagerly, so an out-of-range track index throws during
        // construction. The sound is looked up only when the supplier is called. Properties are
        // forced to stack size one, with rarity from the kit's grade.
        super(1, () -> SoundEvent.m_262824_(definition.tracks().get(track).sound()),
                properties.m_41487_(1).m_41497_(definition.grade().minecraftRarity()), definition.tracks().get(track).lengthInTicks());
        this.definition = definition;
        this.track = track;
        this.base = base;
    }

    public MusicKitDefinition definition() {
        return definition;
    }

    public int trackIndex() {
        return track;
    }

    public boolean isBase() {
        return base;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Every track and stack shows the kit's name.
        return definition.nameComponent();
    }

    @Override
    public MutableComponent m_43050_() {
        // The record description uses this item's own track, not the track selected on the stack.
        return definition.tracks().get(track).titleComponent().m_6881_();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines,
            TooltipFlag flag) {
        // The selected track comes from stack data, so the tooltip can name a different track than
        // the one this item was built with.
        lines.add(definition.tracks().get(MusicKitSelection.selectedTrack(stack, definition)).titleComponent().m_6881_()
                .m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237115_("cs2lootbox.music.tooltip").m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This check runs only on the client, which keeps the client-only hasClientResources from
        // being called on a server.
        if (level.f_46443_ && !hasClientResources()) {
            player.m_5661_(Component.m_237115_("cs2lootbox.music.missing_resources"), true);
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        // Only a server player opens the UI. The client just returns the sided result below.
        if (player instanceof ServerPlayer server) {
            HeldItemUIFactory.INSTANCE.openUI(server, hand);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public ModularUI createUI(Player player, HeldItemUIFactory.HeldItemHolder holder) {
        // The UI starts on the track currently selected on the held stack.
        return MusicKitUI.create(player, holder, definition, MusicKitSelection.selectedTrack(holder.getHeld(), definition));
    }

    @OnlyIn(Dist.CLIENT)
    private boolean hasClientResources() {
        return ClientMusicKitAvailability.isAvailable(definition);
    }

    @Override
    public LootboxDefinition getDefinition() {
        // Only a base kit with a display has a model. Any other kit throws, so callers must check
        // first, as the renderer below does.
        if (definition.display() != null && base) {
            return definition.display();
        }
        throw new IllegalStateException("This disc has no 3D model");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        if (cache == null) {
            cache = GeckoLibUtil.createInstanceCache(this);
        }
        return cache;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private ModelItemRenderer<MusicKitItem> renderer;
            
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // This is the same condition as getDefinition, so the custom renderer is only used
                // when getDefinition will not throw.
                if (base && definition.display() != null) {
                    if (renderer == null) {
                        renderer = new ModelItemRenderer<>();
                    }
                    return renderer;
                }
                return IClientItemExtensions.super.getCustomRenderer();
            }
        });
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Only the base kit inserts its selected track into an empty jukebox.
        if (!base) return super.m_6225_(context);
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // Passes unless the target is a jukebox that does not already hold a record.
        if (!state.m_60713_(Blocks.f_50131_)
                || state.m_61143_(JukeboxBlock.f_54254_)) {
            return InteractionResult.PASS;
        }
        // Only the server inserts the disc. The client goes straight to the sided result.
        if (!level.f_46443_) {
            ItemStack inserted = MusicKitSelection.jukeboxDisc(context.m_43722_(), definition);
            // Fails when the selection yields no disc or the block has no jukebox block entity.
            if (inserted.m_41619_() || !(level.m_7702_(pos) instanceof JukeboxBlockEntity jukebox)) {
                return InteractionResult.FAIL;
            }
            jukebox.m_272287_(inserted);
            // If the jukebox still holds nothing after insertion, fail before consuming the kit or
            // awarding the stat.
            if (jukebox.m_272036_().m_41619_()) {
                return InteractionResult.FAIL;
            }
            level.m_220407_(GameEvent.f_157792_, pos,
                    GameEvent.Context.m_223719_(context.m_43723_(), state));
            // One kit is used up only after the disc is in place.
            context.m_43722_().m_41774_(1);
            if (context.m_43723_() != null) {
                context.m_43723_().m_36220_(Stats.f_12965_);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
