// Stand-in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FluidState;

/** A server-side view of a world. */
public interface ServerLevelAccessor {

    boolean hasChunk(int x, int z);

    FluidState getFluidState(BlockPos pos);
}
