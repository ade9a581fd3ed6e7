// Stand-in for Forge (not the real library): an item's client hooks.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IClientItemExtensions {
    /** The game's own item renderer is not part of this stand-in. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
}
