// Stand-in for Minecraft's LevelChunkSection.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** 16 x 16 x 16 block states, counting those that are not air. */
public class LevelChunkSection {

    private final PalettedContainer<BlockState> states = new PalettedContainer<>(Blocks.AIR.defaultBlockState());
    private int nonEmpty;

    public boolean hasOnlyAir() {
        return nonEmpty == 0;
    }

    public PalettedContainer<BlockState> getStates() {
        return states;
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states.get((y << 8) | (z << 4) | x);
    }

    /**
     * Returns nothing in this stub, unlike Minecraft's, which returns the state it replaced.
     */
    public void setBlockState(int x, int y, int z, BlockState state) {
        BlockState old = getBlockState(x, y, z);
        nonEmpty += (state.isAir() ? 0 : 1) - (old.isAir() ? 0 : 1);
        states.set((y << 8) | (z << 4) | x, state);
    }
}
