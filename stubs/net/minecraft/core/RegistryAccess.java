// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

/** The registries of a level or connection; none are looked into here. */
public class RegistryAccess {
}
