// Stand-in for Minecraft's Level: one plain chunked world for every caller here.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;

/**
 * A world of chunks from y -64 to 319, kept in memory; a chunk exists once a
 * block has been set in it, and everything unset is air.
 */
public class Level implements BlockAndTintGetter, ServerLevelAccessor {

    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final RegistryAccess registries = new RegistryAccess();
    public long gameTime;
    public MinecraftServer server;

    public int getMinY() {
        return -64;
    }

    public int getMaxY() {
        return 319;
    }

    public long getGameTime() {
        return gameTime;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return registries;
    }

    @Override
    public boolean hasChunk(int x, int z) {
        return chunks.containsKey(ChunkPos.pack(x, z));
    }

    public boolean hasChunkAt(BlockPos pos) {
        return hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return chunks.get(ChunkPos.pack(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public BlockState getBlockState(BlockPos pos) {
        LevelChunk chunk = getChunkAt(pos);
        return chunk == null || pos.getY() < getMinY() || pos.getY() > getMaxY()
                ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** Sets a block, making its chunk if there is none yet. */
    public void setBlock(BlockPos pos, BlockState state) {
        chunks.computeIfAbsent(ChunkPos.pack(pos.getX() >> 4, pos.getZ() >> 4), k -> new LevelChunk(this))
                .setBlockState(pos, state);
    }
}
