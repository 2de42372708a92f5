// Stand-in for Twilight Forest's Area.
package twilightforest.world.components.layer.vanillalegacy;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/** A biome layer: the biome at each position. */
@FunctionalInterface
public interface Area {

    ResourceKey<Biome> getBiome(int x, int z);
}
