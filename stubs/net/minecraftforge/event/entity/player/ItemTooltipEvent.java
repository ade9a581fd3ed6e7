// Stand-in for Forge (not the real library): a stack's tooltip lines, open to additions.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.eventbus.api.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final List<Component> lines;

    /**
     * Player and flag are dropped here; Forge's event keeps them and returns them through its
     * getters.
     */
    public ItemTooltipEvent(ItemStack stack, Player player, List<Component> lines, TooltipFlag flag) {
        this.stack = stack;
        this.lines = lines;
    }

    public ItemStack getItemStack() { return stack; }
    public List<Component> getToolTip() { return lines; }
}
