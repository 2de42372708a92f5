// Stand-in for Naturalist's Hippo (Naturalist is not served here).
package com.crispytwig.naturalist.world.entity.animal.hippo;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;

/** A hippo. */
public class Hippo {

    /** A hippo spawns by water: the center of the spawn chunk or of a present chunk beside it, at the spawn height. */
    public static boolean checkHippoSpawnRules(ServerLevelAccessor level, BlockPos pos) {
        ChunkPos chunk = ChunkPos.containing(pos);
        for (int x = chunk.x() - 1; x <= chunk.x() + 1; x++) {
            for (int z = chunk.z() - 1; z <= chunk.z() + 1; z++) {
                if (level.hasChunk(x, z)
                        && level.getFluidState(new BlockPos(x * 16 + 8, pos.getY(), z * 16 + 8)).is(FluidTags.WATER)) {
                    return true;
                }
            }
        }
        return false;
    }
}
