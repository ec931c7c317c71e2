/*
 * Turns key presses into sound. Each playNote call stores a Voice keyed by channel*128+note and,
 * once attach has opened the AudioTrack, starts one render thread. That thread takes the lock and
 * lets mix sum every voice sample by sample, apply the enabled distortion, echo and reverb, then
 * scale by master volume and clamp. It writes each 512-sample block to the track outside the lock.
 * Voices leave the map when their level reaches zero; when the map is empty or release has dropped
 * the track, the thread ends and the next playNote starts a new one. Setters share the same lock,
 * and mix reads them at the start of each block.
 */
package sound;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.SparseArray;

import com.fendavo.app.keyboard.KeyBoards;

/**
 * The instruments' synthesizer. Notes are key indices (0 = A0); each sounding note is a voice
 * whose harmonics follow the selected program. Voices are mixed with the distortion, echo and
 * reverb effects and written as 16-bit PCM to an AudioTrack while any voice sounds.
 */
public class KeySoundPlayer implements KeyBoards.KeyListener {
    /**
     * Output rate in Hz; pitch steps, envelope lengths, filter coefficients and delay buffer sizes
     * are all computed from it.
     */
    public static final int SAMPLE_RATE = 22050;
    /**
     * Samples per rendered block; at 22050 Hz one block lasts about 23 ms, which bounds how soon a
     * note or setting change is heard.
     */
    public static final int FRAMES = 512;
    private static KeySoundPlayer instance;

    /**
     * Sounding notes keyed by channel*128+note, so a note must stay below 128 for releaseAll to
     * recover its channel.
     */
    private final SparseArray<Voice> voices = new SparseArray<>();
    private AudioTrack track;
    private Thread renderer;
    private int program;
    private boolean hold;
    /**
     * Controller 72 value; mix maps 0..127 to a linear fade of 0.05 to 2.05 seconds from full
     * level.
     */
    private int releaseValue = 64;
    /**
     * Controller 75 value; mix maps 0..127 to 0.5 to 8.5 seconds for a held note to fall to 0.001
     * of its level.
     */
    private int decayValue = 64;
    private int reverbSend;
    private int masterVolume = 100;
    private int distortionLevel;
    private int echoLevel;
    private boolean distortionOn, reverbOn, echoOn;
    private int distortionIntensity = 15;
    private float distortionBand = 2400, distortionLowPass = 8000;
    private int reverbMix;
    private float reverbTime = 1000, reverbDamp = 0.001f;
    private int echoDryWet = 20;
    private float echoFeedback = 15, echoDelay = 350;
    /**
     * Two seconds of samples, which caps the echo delay at just under 2000 ms.
     */
    private final float[] echoLine = new float[SAMPLE_RATE * 2];
    /**
     * 1102 samples, about 50 ms; the whole buffer is the reverb comb's loop delay.
     */
    private final float[] combLine = new float[SAMPLE_RATE / 20];
    private int echoPos, combPos;
    /**
     * Filter and damping states carried from one sample and block to the next.
     */
    private float lowState, highState, highIn, dampState;

    public static synchronized KeySoundPlayer getInstance() {
        if (instance == null) {
            instance = new KeySoundPlayer();
        }
        return instance;
    }

    /** Opens the audio output for the activity's session; later calls keep the open track. */
    public synchronized void attach(Activity activity) {
        if (track != null) {
            return;
        }
        // Mono 16-bit stream with a buffer of FRAMES*8 bytes, that is 2048 samples or about 93 ms.
        track = new AudioTrack(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build(),
                new AudioFormat.Builder().setSampleRate(SAMPLE_RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build(),
                FRAMES * 8, AudioTrack.MODE_STREAM, android.media.AudioManager.AUDIO_SESSION_ID_GENERATE);
        track.play();
    }

    /** Silences every voice and closes the audio output. */
    public synchronized void release() {
        // An empty map also makes the render thread stop at its next check.
        voices.clear();
        if (track != null) {
            track.release();
            track = null;
        }
    }

    public void setInstrument(Context context, int bank, int program) {
        selectProgram(program);
    }

    public synchronized void selectProgram(int program) {
        this.program = program;
    }

    /** 64 hold pedal, 72 release time, 75 decay time, 91 reverb send; values 0..127. */
    public synchronized void setController(int controller, int value) {
        if (controller == 64) {
            // The pedal counts as down for values 64..127.
            hold = value >= 64;
            if (!hold) {
                // Lifting the pedal lets go of every note whose key was released while it was
                // down; keys still held keep sounding.
                for (int i = 0; i < voices.size(); i++) {
                    if (voices.valueAt(i).sustained) voices.valueAt(i).released = true;
                }
            }
        } else if (controller == 72) {
            releaseValue = value;
        } else if (controller == 75) {
            decayValue = value;
        } else if (controller == 91) {
            reverbSend = value;
        }
    }

    public synchronized void setMasterVolume(int volume) { masterVolume = volume; }
    public synchronized void setDistortionLevel(int level) { distortionLevel = level; }
    public synchronized void setEchoLevel(int level) { echoLevel = level; }
    public synchronized void setDistortionEnabled(boolean on) { distortionOn = on; }
    public synchronized void setReverbEnabled(boolean on) { reverbOn = on; }
    public synchronized void setEchoEnabled(boolean on) { echoOn = on; }

    public synchronized void setDistortion(int intensity, float bandWidth, float lowPass) {
        distortionIntensity = intensity;
        distortionBand = bandWidth;
        distortionLowPass = lowPass;
    }

    public synchronized void setReverb(int mix, float time, float highFreqDamping) {
        reverbMix = mix;
        reverbTime = time;
        reverbDamp = highFreqDamping;
    }

    public synchronized void setEcho(int dryWet, float feedback, float delay) {
        echoDryWet = dryWet;
        echoFeedback = feedback;
        echoDelay = delay;
    }

    @Override public void playNote(int key, int velocity) { playNote(0, key, velocity); }
    @Override public void stopNote(int key) { stopNote(0, key); }
    @Override public void playNoteFromEvent(int key, int velocity) { playNote(0, key, velocity); }

    /** Ends the note at once, whatever the pedal. */
    @Override public synchronized void resetNote(int key) {
        // Looks up the key alone, which is the channel-0 slot the single-argument note methods
        // use.
        Voice v = voices.get(key);
        if (v != null) v.released = true;
    }

    @Override public synchronized void releaseAll(int channel) {
        for (int i = 0; i < voices.size(); i++) {
            // Dividing the map key by 128 gives back the channel that playNote folded into it.
            if (voices.keyAt(i) / 128 == channel) voices.valueAt(i).released = true;
        }
    }

    public synchronized void playNote(int channel, int note, int velocity) {
        // A repeated note replaces its voice, restarting it at full level and phase zero.
        voices.put(channel * 128 + note, new Voice(note, velocity, program));
        // A thread starts only once a track exists and none is running; a note played before
        // attach waits for the next note after attach to start rendering.
        if (track != null && renderer == null) {
            renderer = new Thread(this::render, "KeySoundPlayer");
            renderer.start();
        }
    }

    /** Releases the note, or keeps it sounding while the hold pedal is down. */
    public synchronized void stopNote(int channel, int note) {
        Voice v = voices.get(channel * 128 + note);
        if (v == null) return;
        if (hold) v.sustained = true; else v.released = true;
    }

    private void render() {
        short[] pcm = new short[FRAMES];
        byte[] out = new byte[FRAMES * 2];
        while (true) {
            AudioTrack t;
            // Mixing under the lock keeps notes and settings from changing mid-block, and clearing
            // renderer here lets playNote start a fresh thread.
            synchronized (this) {
                t = track;
                if (t == null || voices.size() == 0) {
                    renderer = null;
                    return;
                }
                mix(pcm);
            }
            // Splits each sample into little-endian bytes, low byte first, as 16-bit PCM expects.
            for (int i = 0; i < FRAMES; i++) {
                out[2 * i] = (byte) pcm[i];
                out[2 * i + 1] = (byte) (pcm[i] >> 8);
            }
            // The blocking write runs outside the lock so note and setting calls are not held up
            // while the track drains.
            t.write(out, 0, out.length);
        }
    }

    private void mix(short[] pcm) {
        // With releaseValue 64 the fade lasts 0.05 + 2*64/127 ≈ 1.06 s, about 23,330 samples, so
        // each sample lowers the level by about 0.000043.
        float releaseStep = 1f / (SAMPLE_RATE * (0.05f + 2f * releaseValue / 127f));
        // Per-sample factor that takes a level to 0.001 over 0.5 + 8*decayValue/127 seconds; at 64
        // that is about 4.53 s.
        float decay = (float) Math.pow(0.001, 1.0 / (SAMPLE_RATE * (0.5f + 8f * decayValue / 127f)));
        // Drive stays 1, which skips distortion, while the switch is off and the level is 0;
        // switched on with intensity 15 it is 16.
        float drive = 1 + (distortionOn ? distortionIntensity : 0) + distortionLevel / 10f;
        float lp = (float) (1 - Math.exp(-2 * Math.PI * distortionLowPass / SAMPLE_RATE));
        // High-pass pole at the low-pass cutoff minus the band width, never under 20 Hz; the
        // defaults give 5600 Hz, a pole of about 0.20 and a low-pass coefficient of about 0.90, so
        // only that band passes.
        float hp = (float) Math.exp(-2 * Math.PI * Math.max(20, distortionLowPass - distortionBand) / SAMPLE_RATE);
        // Delay in samples, clamped to fit the buffer; 350 ms gives 7717.
        int echoSamples = Math.min(echoLine.length - 1, Math.max(1, (int) (echoDelay * SAMPLE_RATE / 1000)));
        float echoWet = Math.max(echoOn ? echoDryWet : 0, echoLevel) / 100f;
        // Loop gain that lowers the comb tail 60 dB over reverbTime ms; the loop lasts about 50
        // ms, so 1000 ms gives about 0.71.
        float combFeedback = (float) Math.pow(0.001, (combLine.length * 1000.0 / SAMPLE_RATE) / Math.max(1, reverbTime));
        // Controller 91 adds up to half wet, 127 giving 0.5, even with the reverb switch off.
        float reverbWet = Math.max(reverbOn ? reverbMix / 100f : 0, reverbSend / 127f * 0.5f);
        for (int i = 0; i < FRAMES; i++) {
            float s = 0;
            // Walking backwards lets removeAt drop a finished voice without skipping the next one.
            for (int v = voices.size() - 1; v >= 0; v--) {
                Voice voice = voices.valueAt(v);
                s += voice.next(decay, releaseStep);
                if (voice.level <= 0) voices.removeAt(v);
            }
            if (drive > 1) {
                // tanh soft-clips the driven sum into -1..1 before the band filters.
                float x = (float) Math.tanh(s * drive);
                highState = hp * (highState + x - highIn);
                highIn = x;
                lowState += lp * (highState - lowState);
                s = lowState;
            }
            if (echoWet > 0) {
                // Reads the sample echoSamples back in the ring; adding the length keeps the index
                // from going negative.
                float delayed = echoLine[(echoPos - echoSamples + echoLine.length) % echoLine.length];
                // echoFeedback is a percentage, so 15 feeds back 0.15 of each repeat.
                echoLine[echoPos] = s + delayed * echoFeedback / 100f;
                echoPos = (echoPos + 1) % echoLine.length;
                s = s * (1 - echoWet) + delayed * echoWet;
            }
            if (reverbWet > 0) {
                float delayed = combLine[combPos];
                // Low-pass in the comb feedback; reverbDamp 0.001 follows almost every change,
                // while 1 or more freezes the state.
                dampState += (delayed - dampState) * (1 - Math.min(1, reverbDamp));
                combLine[combPos] = s + dampState * combFeedback;
                combPos = (combPos + 1) % combLine.length;
                s = s * (1 - reverbWet) + delayed * reverbWet;
            }
            // The 0.3 factor leaves headroom for several voices; the clamp below catches what
            // remains.
            s *= masterVolume / 100f * 0.3f;
            pcm[i] = (short) (Math.max(-1f, Math.min(1f, s)) * 32767);
        }
    }

    /** One sounding note: a sum of harmonics with the program's weights and envelope. */
    static final class Voice {
        final double step;
        final float[] harmonics;
        final boolean sustainedTone;
        final float amplitude;
        double phase;
        float level = 1;
        boolean released, sustained;

        Voice(int key, int velocity, int program) {
            // Key 0 is MIDI note 21; key 48 maps to note 69, 440 Hz, so step ≈ 2π·440/22050 ≈
            // 0.125 radians per sample.
            step = 2 * Math.PI * 440 * Math.pow(2, (key + 21 - 69) / 12.0) / SAMPLE_RATE;
            amplitude = velocity / 127f;
            switch (program) {
                case 1: harmonics = new float[]{1, 0.7f, 0.5f, 0.35f, 0.2f}; break;    // bright piano
                case 10: harmonics = new float[]{1, 0, 0.4f, 0, 0.2f}; break;          // music box
                case 19: harmonics = new float[]{1, 0.8f, 0.6f, 0.4f}; break;          // organ
                case 38: harmonics = new float[]{1, 0.2f, 0.05f}; break;               // rhodes
                case 39: harmonics = new float[]{1, 0.5f, 0.33f, 0.25f, 0.2f}; break;  // synth
                default: harmonics = new float[]{1, 0.45f, 0.25f, 0.1f}; break;        // grand piano
            }
            // These programs keep their level while held and fade only after release.
            sustainedTone = program == 19 || program == 39;
        }

        float next(float decay, float releaseStep) {
            float s = 0;
            for (int h = 0; h < harmonics.length; h++) {
                // Harmonic h+1 runs at h+1 times the base phase.
                s += harmonics[h] * (float) Math.sin(phase * (h + 1));
            }
            phase += step;
            if (released) level -= releaseStep; else if (!sustainedTone) level *= decay;
            // Snapping tiny levels to zero lets mix remove decayed voices instead of keeping them
            // forever.
            if (level < 0.0005f) level = 0;
            // Dividing by the harmonic count keeps the peak at most amplitude times level, since
            // every weight is at most 1.
            return s * amplitude * level / harmonics.length;
        }
    }
}
