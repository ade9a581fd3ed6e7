// Stand-in for Minecraft 1.20.1 (not the real game): a namespaced id, validated as the game does.
package net.minecraft.resources;

/**
 * Invalid ids throw IllegalArgumentException here, whereas the game throws its own
 * ResourceLocationException.
 */
public class ResourceLocation {
    private final String namespace, path;

    protected ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public static ResourceLocation parse(String value) {
        int colon = value.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", value) : new ResourceLocation(colon == 0 ? "minecraft" : value.substring(0, colon), value.substring(colon + 1));
    }

    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
