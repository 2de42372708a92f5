// Stand-in for Cube Animals' CrocodileLeaveWaterGoal.
package net.suprk.ufauna.entity.ai.crocodile;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.suprk.ufauna.entity.custom.CrocodileEntity;

/** Sends a crocodile in water to the nearest dry, open block by the water. */
public class CrocodileLeaveWaterGoal {

    private final CrocodileEntity crocodile;

    public CrocodileLeaveWaterGoal(CrocodileEntity crocodile) {
        this.crocodile = crocodile;
    }

    /** Searches squares of growing size around the crocodile, each in full. */
    public BlockPos findLandTarget() {
        Level level = crocodile.level();
        BlockPos origin = crocodile.getOnPos();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 2; i <= 16; i++) {
            for (int j = -i; j <= i; j++) {
                for (int k = -i; k <= i; k++) {
                    int x = origin.getX() + j;
                    int z = origin.getZ() + k;
                    if (!level.hasChunk(x >> 4, z >> 4)) continue;
                    for (int l = -2; l <= 3; l++) {
                        pos.set(x, origin.getY() + l, z);
                        boolean dry = !level.getFluidState(pos).is(FluidTags.WATER);
                        boolean solidBelow = level.getBlockState(pos.below()).isSolid();
                        boolean open = level.isEmptyBlock(pos) && level.isEmptyBlock(pos.above());
                        boolean byWater = level.getFluidState(pos.north()).is(FluidTags.WATER)
                                || level.getFluidState(pos.south()).is(FluidTags.WATER)
                                || level.getFluidState(pos.east()).is(FluidTags.WATER)
                                || level.getFluidState(pos.west()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().north()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().south()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().east()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().west()).is(FluidTags.WATER);
                        if (dry && solidBelow && open && byWater) return pos.immutable();
                    }
                }
            }
        }
        return null;
    }
}
