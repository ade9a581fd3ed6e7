// Stand-in for Forge (not the real library): posted after tags are loaded or reloaded.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {}
