// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

/** The key of a registry entry, compared by identity. */
public final class ResourceKey<T> {

    private final Identifier location;

    public ResourceKey(Identifier location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + location + "]";
    }
}
