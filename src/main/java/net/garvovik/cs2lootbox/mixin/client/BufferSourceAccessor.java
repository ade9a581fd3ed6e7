/*
 * Mixin accessor interface that exposes two private members of MultiBufferSource.BufferSource: its
 * map of fixed buffers keyed by render type, and its set of started buffers.
 */
package net.garvovik.cs2lootbox.mixin.client;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MultiBufferSource.BufferSource.class)
public interface BufferSourceAccessor {
    @Accessor("fixedBuffers")
    Map<RenderType, BufferBuilder> cs2lootbox$getFixedBuffers();

    @Accessor("startedBuffers")
    Set<BufferBuilder> cs2lootbox$getStartedBuffers();
}
