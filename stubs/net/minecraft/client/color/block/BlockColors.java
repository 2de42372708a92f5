// Stand-in for Minecraft's BlockColors.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The tint sources of each block, one per tint layer. */
public class BlockColors {

    private final Map<Block, TintSource[]> sources = new HashMap<>();

    public void register(Block block, TintSource... layers) {
        sources.put(block, layers);
    }

    /** The source of the layer, or null where the block has none for it. */
    public TintSource getTintSource(BlockState state, int layer) {
        TintSource[] layers = sources.get(state.getBlock());
        return layers == null || layer < 0 || layer >= layers.length ? null : layers[layer];
    }

    /** The colour of one tint layer at a position. */
    @FunctionalInterface
    public interface TintSource {
        int color(BlockState state, BlockAndTintGetter level, BlockPos pos);
    }
}
