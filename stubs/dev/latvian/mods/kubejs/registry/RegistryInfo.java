// Stand-in for KubeJS (not the real library): keeps item builders and, at registration, puts each one's item
// into Forge's item registry under its id.
package dev.latvian.mods.kubejs.registry;

import java.util.ArrayList;
import java.util.List;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraftforge.registries.ForgeRegistries;

public final class RegistryInfo {
    public static final RegistryInfo ITEM = new RegistryInfo();
    private final List<ItemBuilder> builders = new ArrayList<>();
    private int registered;

    public void addBuilder(ItemBuilder builder) { builders.add(builder); }

    /** Registers the builders added since the last registration. */
    public void registerObjects() {
        for (; registered < builders.size(); registered++) {
            ItemBuilder builder = builders.get(registered);
            ForgeRegistries.ITEMS.register(builder.id, builder.createObject());
        }
    }
}
