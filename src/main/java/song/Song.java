package song;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;

import java.util.ArrayList;
import java.util.List;

import midi.MidiNoteEvent;
import midi.NoteOffEvent;
import midi.NoteOnEvent;
import midi.TempoChange;
import player.MidiEventListener;

/**
 * A parsed MIDI song that plays itself on the main thread: it moves its position (in ticks) on at
 * its tempo times the speed and hands each event to the listener when it is due.
 * Note events carry key indices (0 = A0) and, in their track field, the hand: 0 right, 1 left,
 * 2 voice.
 */
public class Song {
    /** Which parts the song has: one part, two hands, or two hands and a voice. */
    public enum HandsMode { NONE, DOUBLE_HANDS, DOUBLE_HANDS_VOICE }

    private static final long FRAME_MS = 20L;

    private final int ticksPerBeat;
    private final List<MidiNoteEvent> events = new ArrayList<>();
    private final List<TempoChange> tempos = new ArrayList<>();
    private final HandsMode handsMode;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::onFrame;
    public MidiEventListener listener;
    private float speed = 1F;
    private double position;
    private int next;
    private boolean paused = true;
    private long lastClock;

    /** leftKey: for a one-part file, notes below this key index are the left hand (0: none). */
    public Song(MidiFile midi, int leftKey) {
        ticksPerBeat = midi.getResolution();
        int parts = 0;
        for (MidiTrack track : midi.getTracks()) {
            boolean hasNotes = false;
            for (com.leff.midi.event.MidiEvent e : track.getEvents()) {
                if (e instanceof Tempo) {
                    tempos.add(new TempoChange(e.getTick(), ((Tempo) e).getMpqn()));
                } else if (e instanceof NoteOn || e instanceof NoteOff) {
                    hasNotes = true;
                    events.add(noteEvent(e, Math.min(parts, 2), leftKey));
                }
            }
            if (hasNotes) {
                parts++;
            }
        }
        java.util.Collections.sort(events, (a, b) -> Long.compare(a.tick, b.tick));
        java.util.Collections.sort(tempos, (a, b) -> Long.compare(a.getTick(), b.getTick()));
        handsMode = parts >= 3 ? HandsMode.DOUBLE_HANDS_VOICE
                : parts == 2 || leftKey > 0 ? HandsMode.DOUBLE_HANDS : HandsMode.NONE;
    }

    private static MidiNoteEvent noteEvent(com.leff.midi.event.MidiEvent e, int part, int leftKey) {
        boolean on = e instanceof NoteOn && ((NoteOn) e).getVelocity() > 0;
        int channel = e instanceof NoteOn ? ((NoteOn) e).getChannel() : ((NoteOff) e).getChannel();
        int key = (e instanceof NoteOn ? ((NoteOn) e).getNoteValue() : ((NoteOff) e).getNoteValue()) - 21;
        MidiNoteEvent event = on ? new NoteOnEvent(e.getTick(), channel, key, ((NoteOn) e).getVelocity())
                : new NoteOffEvent(e.getTick(), channel, key, 0);
        // A one-part file is split at leftKey; otherwise the file's parts are right, left, voice.
        event.track = part == 0 && key < leftKey ? 1 : part;
        return event;
    }

    public List<MidiNoteEvent> getEvents() {
        return events;
    }

    public int getTicksPerBeat() {
        return ticksPerBeat;
    }

    /** Microseconds per quarter note at the current position (120 bpm before any tempo event). */
    public int getTempo() {
        int tempo = 500000;
        for (TempoChange t : tempos) {
            if (t.getTick() > position) {
                break;
            }
            tempo = t.getMicrosecondsPerQuarter();
        }
        return tempo;
    }

    public HandsMode getHandsMode() {
        return handsMode;
    }

    public void setSpeed(float speed) {
        advance();
        this.speed = speed;
    }

    public double getPosition() {
        return position;
    }

    public boolean isPaused() {
        return paused;
    }

    public void play() {
        if (!paused) {
            return;
        }
        paused = false;
        lastClock = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public void pause() {
        advance();
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void seekTo(double tick) {
        advance();
        position = tick;
        next = 0;
        while (next < events.size() && events.get(next).tick < tick) {
            next++;
        }
        if (listener != null) {
            listener.onProgress(position);
        }
    }

    /** Moves the position on by the time since the last call, when playing. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (!paused) {
            // ticks per ms = ticksPerBeat / (tempo / 1000)
            position += (now - lastClock) * speed * ticksPerBeat * 1000.0 / getTempo();
        }
        lastClock = now;
    }

    private void onFrame() {
        long beatBefore = (long) (position / ticksPerBeat);
        advance();
        while (next < events.size() && events.get(next).tick <= position) {
            MidiNoteEvent e = events.get(next++);
            if (listener != null) {
                listener.onMidiEvent(0, e, e, SystemClock.uptimeMillis());
            }
        }
        long beat = (long) (position / ticksPerBeat);
        if (beat != beatBefore && listener != null) {
            listener.onTick((int) (beat % 4));
            listener.onProgress(position);
        }
        if (paused) {
            return;
        }
        if (next >= events.size()) {
            pause();
            if (listener != null) {
                listener.onRestart(true);
            }
            return;
        }
        handler.postDelayed(frame, FRAME_MS);
    }
}
