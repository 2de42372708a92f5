// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

/** A named tag. */
public record TagKey<T>(String location) {
}
