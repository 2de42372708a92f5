// Stand-in for Twilight Forest's BlockHooks.
package twilightforest.asmhooks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import twilightforest.block.CloudBlock;
import twilightforest.config.TFConfig;

/** Hooks Twilight Forest adds to Minecraft's code. */
public final class BlockHooks {

    private BlockHooks() {
    }

    /** Rains where the game says so, and under a cloud block within the precipitation distance above. */
    public static boolean isRainingAt(boolean original, Level level, BlockPos pos) {
        if (original) return true;
        BlockPos p = pos;
        for (int i = 0; i < TFConfig.commonCloudBlockPrecipitationDistance; i++, p = p.above()) {
            if (level.getBlockState(p).getBlock() instanceof CloudBlock) return true;
        }
        return false;
    }
}
