// Stand-in for ApocalypseLib, the maker's library (not the real library): parsing of resource ids.
package net.garvovik.apocalypselib.utils;

import net.minecraft.resources.ResourceLocation;

public final class ResourceUtils {
    private ResourceUtils() {}

    /** Parses "ns:path", or "path" in the default namespace; blank or invalid values are rejected. */
    public static ResourceLocation parseRequired(String value, String defaultNamespace) {
        if (value == null || value.isBlank()) throw new IllegalArgumentException("A resource id is required");
        String trimmed = value.trim();
        return trimmed.indexOf(':') < 0 ? ResourceLocation.fromNamespaceAndPath(defaultNamespace, trimmed) : ResourceLocation.parse(trimmed);
    }
}
