// Stand-in for Minecraft's Identifier (Minecraft is not served here).
package net.minecraft.resources;

/** A namespaced id, written {@code namespace:path}. */
public record Identifier(String namespace, String path) {

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
