// Stand-in for Minecraft 1.20.1 (not the real game): a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;

    public ItemEntity(Level level, ItemStack stack) {
        super(level);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }
    public void m_32045_(ItemStack value) { stack = value; }
}
