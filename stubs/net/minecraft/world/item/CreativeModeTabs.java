// Stand-in for Minecraft 1.20.1 (not the real game): the tabs are rebuilt by the game, not here.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    private static CreativeModeTab.ItemDisplayParameters CACHED_PARAMETERS;

    private CreativeModeTabs() {}

    public static boolean m_269226_(Object enabledFeatures, boolean hasPermissions, Object holders) {
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(enabledFeatures, hasPermissions, holders);
        boolean changed = !parameters.equals(CACHED_PARAMETERS);
        CACHED_PARAMETERS = parameters;
        return changed;
    }
}
