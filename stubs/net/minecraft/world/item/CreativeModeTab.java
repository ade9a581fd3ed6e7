// Stand-in for Minecraft 1.20.1 (not the real game).
package net.minecraft.world.item;

public class CreativeModeTab {
    public record ItemDisplayParameters(Object enabledFeatures, boolean hasPermissions, Object holders) {}

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
}
