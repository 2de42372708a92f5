// Stand-in for Twilight Forest's LazyArea.
package twilightforest.world.components.layer.vanillalegacy.area;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;

import twilightforest.world.components.layer.vanillalegacy.Area;

/** A biome layer that remembers the last {@code maxCache} positions its transformer answered. */
public class LazyArea implements Area {

    private final Area transformer;
    private final int maxCache;
    private final Map<Long, ResourceKey<Biome>> cache = new LinkedHashMap<>();

    public LazyArea(Area transformer, int maxCache) {
        this.transformer = transformer;
        this.maxCache = maxCache;
    }

    @Override
    public ResourceKey<Biome> getBiome(int x, int z) {
        long key = ChunkPos.pack(x, z);
        ResourceKey<Biome> biome = cache.get(key);
        if (biome != null) return biome;
        biome = transformer.getBiome(x, z);
        cache.put(key, biome);
        if (cache.size() > maxCache) cache.remove(cache.keySet().iterator().next());
        return biome;
    }
}
