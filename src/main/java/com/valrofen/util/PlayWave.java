/*
 * Plays one WAV sound on a daemon thread. run checks the speaker switch, then opens the sound
 * through open, either as a class-path resource or as a file. It streams the sound to an audio
 * line at the gain fixed when the object was built. Any failure only prints a console line instead
 * of throwing.
 */
package com.valrofen.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays one WAV sound, a class-path resource such as "/resources/line_change.wav" or a file the user
 * chose, on its own thread. A machine without a sound device only gets a message on the console.
 */
public class PlayWave extends Thread {

    /** The speaker setting: no sound is played while it is off. */
    public static boolean enabled = true;
    /** The volume setting, in decibels (-30 to 6). */
    public static int masterGain = 0;

    private final String filename;
    private final boolean resource;
    private final int gain;

    /**
     * The constructors without a gain read masterGain now, so a volume change made later does not
     * reach a sound already created.
     */
    public PlayWave(String resource) {
        this(resource, true, masterGain);
    }

    public PlayWave(String filename, boolean resource) {
        this(filename, resource, masterGain);
    }

    public PlayWave(String resource, int gain) {
        this(resource, true, gain);
    }

    private PlayWave(String filename, boolean resource, int gain) {
        this.filename = filename;
        this.resource = resource;
        this.gain = gain;
        // A daemon thread, so a sound still playing does not keep the program from exiting.
        setDaemon(true);
    }

    @Override
    public void run() {
        // The switch is read when the thread runs, not when it is built, so turning the speaker
        // off also silences sounds created earlier whose run has not begun.
        if (!enabled) {
            return;
        }
        try (AudioInputStream audio = open()) {
            AudioFormat format = audio.getFormat();
            SourceDataLine line = AudioSystem.getSourceDataLine(format);
            line.open(format);
            try {
                if (line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                    FloatControl control = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
                    // Clamps the requested decibels into the control's own range, so a value the
                    // device cannot take is cut to its minimum or maximum rather than rejected.
                    control.setValue(Math.max(control.getMinimum(), Math.min(control.getMaximum(), gain)));
                }
                line.start();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = audio.read(buffer)) != -1) {
                    line.write(buffer, 0, n);
                }
                // drain blocks until the buffered sound has been played; closing straight after
                // the last write would cut off its end.
                line.drain();
            } finally {
                line.close();
            }
        } catch (Exception e) {
            System.out.println("PlayWave: cannot play " + filename + " (" + e + ")");
        }
    }

    private AudioInputStream open() throws Exception {
        if (!resource) {
            return AudioSystem.getAudioInputStream(new File(filename));
        }
        InputStream in = PlayWave.class.getResourceAsStream(filename);
        if (in == null) {
            throw new java.io.FileNotFoundException(filename);
        }
        // getAudioInputStream on a plain stream needs mark and reset, which a resource stream may
        // lack; the buffered wrapper supplies them.
        return AudioSystem.getAudioInputStream(new BufferedInputStream(in));
    }
}
