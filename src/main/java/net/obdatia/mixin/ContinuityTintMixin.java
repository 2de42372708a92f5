package net.obdatia.mixin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.obdatia.ObdaTia;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When Continuity asks for a tint layer the block has no tint source for,
 * answers -1 (untinted) instead of letting the lookup continue, and logs each
 * block and layer once.
 *
 * Pseudo, remap = false and require = 0, so the mixin stays dormant when
 * Continuity is absent.
 */
@Mixin(targets = "me.pepperbell.continuity.client.util.RenderUtil", remap = false)
@Pseudo
public abstract class ContinuityTintMixin {

    // Block and tint layer pairs already logged.
    @Unique private static final Set<String> OBDATIA_REPORTED = ConcurrentHashMap.newKeySet();

    @Inject(method = "getTintColor", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void obdatia$untintedWhenNoSource(
            BlockState state, BlockAndTintGetter blockView, BlockPos pos, int tintIndex,
            CallbackInfoReturnable<Integer> cir) {
        if (state == null || tintIndex == -1) {
            return;
        }
        // No tint source registered for this layer: draw it untinted.
        if (Minecraft.getInstance().getBlockColors().getTintSource(state, tintIndex) == null) {
            if (OBDATIA_REPORTED.add(state.getBlock() + "#" + tintIndex)) {
                ObdaTia.LOG.info("[dum_fixes] Continuity overlay asks for tint layer {} of {}, "
                        + "which has none: drawn untinted", tintIndex, state.getBlock());
            }
            cir.setReturnValue(-1);
        }
    }
}
