package net.obdatia.mixin;

import java.util.concurrent.atomic.AtomicLong;

import net.obdatia.ObdaTia;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import twilightforest.block.CloudBlock;
import twilightforest.config.TFConfig;

/** Twilight's BlockHooks.isRainingAt (rain under twilight clouds) walks the
 *  column above a position. When no chunk section within the configured
 *  distance above can contain a cloud block, the walk is skipped and the
 *  result is false.
 *
 *  dum_fixes.verifyTfClouds=true swaps behavior for measurement: TF's original
 *  result is the authority, the fix's would-be skip is only counted. */
@Pseudo
@Mixin(targets = "twilightforest.asmhooks.BlockHooks", remap = false)
public abstract class TwilightCloudRainMixin {

    @Unique
    private static final boolean OBDATIA_VERIFY = Boolean.getBoolean("dum_fixes.verifyTfClouds");
    @Unique
    private static final ThreadLocal<Boolean> OBDATIA_PREDICTED = new ThreadLocal<>();
    @Unique
    private static final AtomicLong OBDATIA_CHECKS = new AtomicLong();
    @Unique
    private static final AtomicLong OBDATIA_SKIPS = new AtomicLong();
    @Unique
    private static final AtomicLong OBDATIA_MISMATCHES = new AtomicLong();

    @Inject(method = "isRainingAt", at = @At("HEAD"), cancellable = true, remap = false)
    private static void obdaTia$skipWithoutClouds(boolean original, Level level, BlockPos pos,
                                                   CallbackInfoReturnable<Boolean> cir) {
        int distance = TFConfig.commonCloudBlockPrecipitationDistance;
        if (original || distance <= 0 || !level.hasChunkAt(pos))
            return; // vanilla already said rain, or nothing to prove emptiness

        boolean noClouds = obdaTia$noCloudsAbove(level, pos, distance);
        if (OBDATIA_VERIFY) {
            OBDATIA_PREDICTED.set(noClouds);
        } else if (noClouds) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "isRainingAt", at = @At("RETURN"), remap = false)
    private static void obdaTia$verify(boolean original, Level level, BlockPos pos,
                                        CallbackInfoReturnable<Boolean> cir) {
        if (!OBDATIA_VERIFY) return;
        Boolean predicted = OBDATIA_PREDICTED.get();
        OBDATIA_PREDICTED.remove();
        if (predicted == null) return;

        long n = OBDATIA_CHECKS.incrementAndGet();
        if (predicted) {
            OBDATIA_SKIPS.incrementAndGet();
            // A TF true here with no cloud blocks in range would mean the skip
            // changes the result; only the first few are logged.
            if (cir.getReturnValueZ() && OBDATIA_MISMATCHES.incrementAndGet() <= 10) {
                ObdaTia.LOG.error("[dum_fixes] verifyTfClouds MISMATCH at {}: TF found rain, fix would say no", pos);
            }
        }
        if (n % 1_000_000 == 0) {
            ObdaTia.LOG.info("[dum_fixes] verifyTfClouds: {} walks checked, {} would be skipped, {} MISMATCHES",
                    n, OBDATIA_SKIPS.get(), OBDATIA_MISMATCHES.get());
        }
    }

    /** True when no section between pos.y and pos.y + distance - 1 can hold a
     *  CloudBlock, judged from the section palettes. */
    @Unique
    private static boolean obdaTia$noCloudsAbove(Level level, BlockPos pos, int distance) {
        LevelChunk chunk = level.getChunkAt(pos);
        int bottom = Math.max(pos.getY(), level.getMinY());
        int top = Math.min(pos.getY() + distance - 1, level.getMaxY());
        if (bottom > top) return true;

        LevelChunkSection[] sections = chunk.getSections();
        int last = Math.min(chunk.getSectionIndex(top), sections.length - 1);
        for (int i = Math.max(0, chunk.getSectionIndex(bottom)); i <= last; i++) {
            LevelChunkSection section = sections[i];
            if (!section.hasOnlyAir() && section.getStates()
                    .maybeHas(s -> s.getBlock() instanceof CloudBlock))
                return false;
        }
        return true;
    }
}
