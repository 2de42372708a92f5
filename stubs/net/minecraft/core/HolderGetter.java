// Stand-in for Minecraft's HolderGetter.
package net.minecraft.core;

/** Looks registry entries up; none are looked up here. */
public interface HolderGetter<T> {
}
