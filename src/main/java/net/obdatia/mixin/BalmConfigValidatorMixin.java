package net.obdatia.mixin;

import net.blay09.mods.balm.platform.config.schema.ConfiguredProperty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports a missing (null) property value as invalid before Balm's NeoForge
 * config validator looks at it.
 *
 * Pseudo, remap = false and require = 0, so the mixin stays dormant when Balm
 * is absent.
 */
@Mixin(targets = "net.blay09.mods.balm.neoforge.platform.config.internal.NeoForgeBalmConfig", remap = false)
@Pseudo
public abstract class BalmConfigValidatorMixin {

    @Inject(method = "validatePropertyValue", at = @At("HEAD"), cancellable = true,
            remap = false, require = 0)
    private static void obdatia$missingIsInvalid(ConfiguredProperty<?> property, Object value,
                                                  CallbackInfoReturnable<Boolean> cir) {
        if (value == null) {
            cir.setReturnValue(false);
        }
    }
}
