// Stand-in for Minecraft's Biomes.
package net.minecraft.world.level.biome;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The biome keys the fixes name. */
public final class Biomes {

    public static final ResourceKey<Biome> THE_VOID = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "the_void"));

    private Biomes() {
    }
}
