/*
 * Holds a long key paired with a biome resource key in an immutable object whose two fields are
 * set once by the constructor.
 */
package net.obdatia.util;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeCacheEntry {
    public final long key;
    public final ResourceKey<Biome> biome;

    public BiomeCacheEntry(long key, ResourceKey<Biome> biome) {
        this.key = key;
        this.biome = biome;
    }
}
