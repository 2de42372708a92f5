// Stand-in for Immersive Melodies' MidiListener (Immersive Melodies is not served here).
package immersive_melodies;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

/** Listens to the machine's MIDI devices, so that a keyboard can play an instrument. */
public final class MidiListener {

    /** The listener thread, once launched. */
    public static Thread thread;

    private MidiListener() {
    }

    public static void launch() {
        thread = new MidiListenerThread();
        thread.start();
    }

    /** Every second, opens each new device that can transmit and keeps its transmitter. */
    public static final class MidiListenerThread extends Thread {

        /** The devices listened to. */
        public final List<MidiDevice> devices = new CopyOnWriteArrayList<>();
        /** How many times the devices have been looked through. */
        public volatile int scans;

        @Override
        public void run() {
            while (true) {
                for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
                    try {
                        MidiDevice device = MidiSystem.getMidiDevice(info);
                        if (device.getMaxTransmitters() != 0
                                && devices.stream().noneMatch(d -> d.getDeviceInfo().equals(info))) {
                            device.open();
                            device.getTransmitter();
                            devices.add(device);
                        }
                    } catch (MidiUnavailableException e) {
                        // busy or gone: tried again on the next pass
                    }
                }
                scans++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
