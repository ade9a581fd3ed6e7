// Stand-in for Minecraft 1.20.1 (not the real game).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class JukeboxBlock extends Block {
    public static final Property<Boolean> f_54254_ = new Property<>("has_record", false);
}
