package net.obdatia.mixin;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Reports no transmitters for software sequencers and synthesizers, so the
 * MIDI listener thread skips them; other devices are asked as before.
 *
 * Pseudo, remap = false and require = 0, like MidiListenerMixin.
 */
@Mixin(targets = "immersive_melodies.MidiListener$MidiListenerThread", remap = false)
@Pseudo
public abstract class MidiListenerThreadMixin {

    @Redirect(method = "run",
              at = @At(value = "INVOKE", target = "Ljavax/sound/midi/MidiDevice;getMaxTransmitters()I"),
              require = 0, remap = false)
    private int obdatia$skipSoftwareDevices(MidiDevice device) {
        boolean software = (device instanceof Sequencer) || (device instanceof Synthesizer);
        return software ? 0 : device.getMaxTransmitters();
    }
}
