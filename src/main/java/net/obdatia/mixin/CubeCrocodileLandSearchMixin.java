package net.obdatia.mixin;

import net.obdatia.ObdaTia;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.suprk.ufauna.entity.custom.CrocodileEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the crocodile's land search with one that finds the same block
 * while checking each ring's outer edge only once, and pauses the search for
 * a short while after a miss.
 *
 * Opt-in verification (-Ddum_fixes.verifyCrocodile=true): every call also runs
 * a copy of the original search and compares the results; mismatches are
 * logged, with totals every 2000 searches.
 *
 * Pseudo, remap = false and require = 0, so the mixin stays dormant when the
 * mod is absent.
 */
@Mixin(targets = "net.suprk.ufauna.entity.ai.crocodile.CrocodileLeaveWaterGoal", remap = false)
@Pseudo
public abstract class CubeCrocodileLandSearchMixin {

    @Shadow(remap = false) @Final private CrocodileEntity crocodile;

    // Game time before which searches answer no target, set after a miss.
    @Unique private long obdatia$retryAt = Long.MIN_VALUE;
    // Off by default: verification also runs the original, slower search.
    @Unique private static final boolean OBDATIA_VERIFY = Boolean.getBoolean("dum_fixes.verifyCrocodile");
    @Unique private static long obdatia$searches, obdatia$mismatches;

    @Inject(method = "findLandTarget", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void obdatia$findLandTarget(CallbackInfoReturnable<BlockPos> cir) {
        Level level = this.crocodile.level();
        long now = level.getGameTime();
        if (now < this.obdatia$retryAt) {
            cir.setReturnValue(null);
            return;
        }
        BlockPos found = obdatia$scan(level, this.crocodile.getOnPos());
        if (OBDATIA_VERIFY) {
            obdatia$verify(found, obdatia$scanOriginal(level, this.crocodile.getOnPos()));
        }
        // After a miss, wait 10 ticks before searching again.
        this.obdatia$retryAt = found == null ? now + 10 : Long.MIN_VALUE;
        cir.setReturnValue(found);
    }

    @Unique
    private static synchronized void obdatia$verify(BlockPos fast, BlockPos original) {
        obdatia$searches++;
        if (fast == null ? original != null : !fast.equals(original)) {
            obdatia$mismatches++;
            ObdaTia.LOG.warn("[dum_fixes] verifyCrocodile MISMATCH: fast={} original={}", fast, original);
        }
        if (obdatia$searches % 2000 == 0) {
            ObdaTia.LOG.info("[dum_fixes] verifyCrocodile: {} searches, {} MISMATCHES",
                    obdatia$searches, obdatia$mismatches);
        }
    }

    /**
     * The original search, rescanning every full square, kept for the
     * verification option.
     */
    @Unique
    private static BlockPos obdatia$scanOriginal(Level level, BlockPos origin) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 2; i <= 16; i++) {
            for (int j = -i; j <= i; j++) {
                for (int k = -i; k <= i; k++) {
                    int worldX = origin.getX() + j;
                    int worldZ = origin.getZ() + k;
                    if (!level.hasChunk(worldX >> 4, worldZ >> 4)) continue;
                    for (int l = -2; l <= 3; l++) {
                        pos.set(worldX, origin.getY() + l, worldZ);
                        boolean notInWater = !level.getFluidState(pos).is(FluidTags.WATER);
                        boolean hasSolidBelow = level.getBlockState(pos.below()).isSolid();
                        boolean isAir = level.isEmptyBlock(pos) && level.isEmptyBlock(pos.above());
                        boolean waterAdjacent = level.getFluidState(pos.north()).is(FluidTags.WATER) || level.getFluidState(pos.south()).is(FluidTags.WATER)
                                || level.getFluidState(pos.east()).is(FluidTags.WATER) || level.getFluidState(pos.west()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().north()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().south()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().east()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().west()).is(FluidTags.WATER);
                        if (notInWater && hasSolidBelow && isAir && waterAdjacent) {
                            return pos.immutable();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Unique
    private static BlockPos obdatia$scan(Level level, BlockPos origin) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 2; i <= 16; i++) {
            for (int j = -i; j <= i; j++) {
                for (int k = -i; k <= i; k++) {
                    // Past the first ring only the outer edge is new; the inside was checked by smaller rings.
                    if (i > 2 && Math.max(Math.abs(j), Math.abs(k)) < i) continue;
                    int x = origin.getX() + j;
                    int z = origin.getZ() + k;
                    if (!level.hasChunk(x >> 4, z >> 4)) continue;
                    for (int l = -2; l <= 3; l++) {
                        pos.set(x, origin.getY() + l, z);
                        if (level.getFluidState(pos).is(FluidTags.WATER)) continue;
                        if (!level.getBlockState(pos.below()).isSolid()) continue;
                        if (!level.isEmptyBlock(pos) || !level.isEmptyBlock(pos.above())) continue;
                        boolean nearWater = level.getFluidState(pos.north()).is(FluidTags.WATER)
                                || level.getFluidState(pos.south()).is(FluidTags.WATER)
                                || level.getFluidState(pos.east()).is(FluidTags.WATER)
                                || level.getFluidState(pos.west()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().north()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().south()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().east()).is(FluidTags.WATER)
                                || level.getFluidState(pos.below().west()).is(FluidTags.WATER);
                        if (nearWater) return pos.immutable();
                    }
                }
            }
        }
        return null;
    }
}
