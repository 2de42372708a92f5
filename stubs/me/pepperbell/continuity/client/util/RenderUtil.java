// Stand-in for Continuity's RenderUtil (Continuity is not served here).
package me.pepperbell.continuity.client.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Rendering helpers. */
public final class RenderUtil {

    private RenderUtil() {
    }

    /** The colour of the tint layer, -1 for none; fails where the block has no source for the layer. */
    public static int getTintColor(BlockState state, BlockAndTintGetter blockView, BlockPos pos, int tintIndex) {
        if (state == null || tintIndex == -1) return -1;
        return Minecraft.getInstance().getBlockColors().getTintSource(state, tintIndex).color(state, blockView, pos);
    }
}
