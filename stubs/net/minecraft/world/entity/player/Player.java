// Stand-in for Minecraft 1.20.1 (not the real game): a player with an open menu and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;
    public boolean creative;

    public Player(Level level) { super(level); }

    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }
    public boolean m_36337_() { return creative; }
    public void m_36220_(ResourceLocation stat) {}
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    /**
     * Closing leaves the menu field null in this stub, where the game's player falls back to its
     * own inventory menu.
     */
    public void m_6915_() {
        AbstractContainerMenu menu = f_36096_;
        f_36096_ = null;
        if (menu != null) menu.m_6877_(this);
    }
}
