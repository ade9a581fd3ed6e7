// Stand-in for Minecraft 1.20.1 (not the real game): who runs a command, and what it was told.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    public final List<Component> messages = new ArrayList<>();

    public CommandSourceStack(Entity entity) { this.entity = entity; }

    public Entity m_81373_() { return entity; }
    public void m_81352_(Component message) { messages.add(message); }
    public void m_288197_(Supplier<Component> message, boolean broadcast) { messages.add(message.get()); }
}
