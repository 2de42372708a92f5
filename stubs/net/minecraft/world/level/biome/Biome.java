// Stand-in for Minecraft's Biome.
package net.minecraft.world.level.biome;

/** A biome, only named through its keys here. */
public final class Biome {
}
