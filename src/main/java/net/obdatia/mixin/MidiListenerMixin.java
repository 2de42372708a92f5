package net.obdatia.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Starts ImmersiveMelodies' MIDI listener thread as a named daemon thread, so
 * it does not keep the JVM alive.
 *
 * Pseudo, remap = false and require = 0, so the mixin stays dormant when the
 * mod is absent.
 */
@Mixin(targets = "immersive_melodies.MidiListener", remap = false)
@Pseudo
public abstract class MidiListenerMixin {

    @Redirect(method = "launch",
              at = @At(value = "INVOKE", target = "Ljava/lang/Thread;start()V"),
              require = 0, remap = false)
    private static void obdatia$startAsDaemon(Thread thread) {
        thread.setDaemon(true);
        thread.setName("ImmersiveMelodies MIDI listener");
        thread.start();
    }
}
