// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A 16 x 16 column of the level, in sections 16 blocks high from the level's bottom. */
public class LevelChunk {

    private final int minY;
    private final LevelChunkSection[] sections;

    public LevelChunk(Level level) {
        minY = level.getMinY();
        sections = new LevelChunkSection[(level.getMaxY() - minY + 1) >> 4];
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getSectionIndex(int y) {
        return (y - minY) >> 4;
    }

    public BlockState getBlockState(BlockPos pos) {
        // A y outside the level throws an index error here, while Minecraft's chunk returns air.
        return sections[getSectionIndex(pos.getY())].getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        sections[getSectionIndex(pos.getY())].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
    }
}
