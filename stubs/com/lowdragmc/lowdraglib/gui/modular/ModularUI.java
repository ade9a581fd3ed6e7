// Stand-in for LDLib (not the real library): one side's UI, linked to the other side's copy of it.
package com.lowdragmc.lowdraglib.gui.modular;

import java.util.ArrayList;
import java.util.List;

import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import net.minecraft.world.entity.player.Player;

public final class ModularUI {
    public final WidgetGroup mainGroup;
    public final IUIHolder holder;
    public final Player entityPlayer;
    /** Every widget in tree order, so each one has its twin at the same index on the other side. */
    public final List<Widget> widgets = new ArrayList<>();
    final List<Runnable> closeListeners = new ArrayList<>();
    private final ModularUIContainer container = new ModularUIContainer(this);
    public ModularUI remote;

    public ModularUI(WidgetGroup mainGroup, IUIHolder holder, Player player) {
        this.mainGroup = mainGroup;
        this.holder = holder;
        this.entityPlayer = player;
        mainGroup.init(this);
    }

    public void registerCloseListener(Runnable listener) { closeListeners.add(listener); }

    public ModularUIContainer getModularUIContainer() { return container; }
}
