/*
 * Wires the piano screen's action bar keys to the sidebar, chord overlay, instrument and FX
 * dialogs, keyboard mode popup and sustain pedal. It replays a MIDI file by posting each note to a
 * main-thread Handler, delayed to that note's time. Loading another file or destroying the screen
 * first clears every pending note. MidiRecorder works the other way: it collects note events as
 * MIDI bytes with delta times, then frames them as a file when saved.
 */
package com.fendavo.app.keyboard;

import com.lxj.xpopup.XPopup;
import com.fendavo.app.popup.KeyboardModePopup;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.settings.PreferenceSettings;
import com.fendavo.app.ui.FxPanelDialog;
import com.fendavo.app.ui.InstrumentGridDialog;
import com.leff.midi.MidiFile;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import midi.MidiTimeline;
import midi.NoteOffEvent;
import midi.NoteOnEvent;
import midi.TempoChange;

/**
 * The free-play piano (route /piano/MainWindow): keyboard with navigator, sidebar, action bar keys
 * for the sidebar, chord mode, instrument, FX and pedal; plays a MIDI file given by NAME/PATH.
 */
public class MainWindow extends BaseInstrumentActivity {
    /**
     * Indexed by instrument id minus PIANO_INSTRUMENT_ID. The first id picks entry 0, and any id
     * outside those six throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] PROGRAMS = {0, 1, 10, 38, 19, 39};
    public boolean pedalDown;
    public ImageView sixthRightKey;
    public KeyBoards keyboard;
    public PianoView pianoView;
    public FendaVoSidebar sidebar;
    public PianoChordContentView chordView;
    public MidiEventHandler midiEventHandler;
    /**
     * Holds every scheduled note of the loaded file, so clearing it stops playback.
     */
    public final Handler playback = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        pianoView = findViewById(R.id.piano);
        // The piano view's keyboard set, which loadMidiFile drives with the file's notes.
        keyboard = pianoView.keyboards;
        sidebar = new FendaVoSidebar(this);
        sidebar.initViews();
        setSidebarContent(sidebar);
        midiEventHandler = new MidiEventHandler(this);
        findViewById(R.id.menu_key).setOnClickListener(v -> toggleSidebar());
        findViewById(R.id.third_right_key).setOnClickListener(v -> toggleChordMode());
        // The dialog opens on the instrument last stored under the key that selectInstrument
        // writes. It passes the user's pick back to selectInstrument.
        findViewById(R.id.second_right_key).setOnClickListener(v -> new InstrumentGridDialog(this,
                getSharedPreferences("settings", MODE_PRIVATE).getInt("LASTKEYBOARDSOUNDS1", InstrumentGridDialog.PIANO_INSTRUMENT_ID),
                this::selectInstrument).show());
        findViewById(R.id.fifth_right_key).setOnClickListener(v -> new FxPanelDialog(this, synth).show());
        findViewById(R.id.fourth_right_key).setOnClickListener(v ->
                new XPopup.Builder(this).asCustom(new KeyboardModePopup(this, this)).show());
        sixthRightKey = findViewById(R.id.sixth_right_key);
        sixthRightKey.setOnClickListener(v -> {
            // The flag, the icon and the synth's sustain change together, so the icon shows the
            // state that was last sent.
            pedalDown = !pedalDown;
            sixthRightKey.setImageResource(pedalDown ? R.mipmap.action_bar_pedal_down : R.mipmap.action_bar_pedal_up);
            applyPedal(pedalDown);
        });
        Intent intent = getIntent();
        String path = intent.getStringExtra("PATH");
        if (path != null) {
            String name = intent.getStringExtra("NAME");
            // Posting to the view runs the load on the main thread after onCreate has returned. A
            // missing NAME becomes an empty title.
            pianoView.post(new LoadMidiFileFallbackRunnable(path, this, name == null ? "" : name, null));
        }
    }

    @Override
    public void setupKeyboards() {
        for (KeyBoards kb : keyboards) {
            // Each keyboard is connected to the synth before it starts. The stored effect settings
            // are applied afterwards.
            kb.onMidiEvent(synth);
            kb.onStart();
        }
        loadEffectSettings();
    }

    /** Stores the instrument (0x101..0x106) and switches the synth to its program. */
    public void selectInstrument(int instrumentId) {
        // Stored first, so the instrument dialog reopens on this choice next time.
        getSharedPreferences("settings", MODE_PRIVATE).edit().putInt("LASTKEYBOARDSOUNDS1", instrumentId).apply();
        setInstrument(PROGRAMS[instrumentId - InstrumentGridDialog.PIANO_INSTRUMENT_ID], null);
    }

    /** Shows the chord pads with their own keyboard over the piano, or hides them again. */
    public void toggleChordMode() {
        if (chordView == null) {
            try {
                chordView = new PianoChordContentView(this);
            } catch (Throwable e) {
                // Any failure, checked or not, is rethrown unchecked, and chordView stays null.
                throw new IllegalStateException(e);
            }
            addOverlayView(chordView, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            // The overlay's own keyboard is connected to the activity's synth.
            chordView.pianoView.keyboards.onMidiEvent(synth);
        } else {
            // Released before removal and then dropped, so the next toggle builds a fresh overlay.
            chordView.release();
            removeOverlayView(chordView);
            chordView = null;
        }
    }

    public void applyPedal(boolean down) {
        setSustainPedal(down);
    }

    public void openSettings() {
        startActivity(new Intent(this, PreferenceSettings.class));
    }

    public void startRecordingFromMyWork() {
        startActivity(new Intent().setClassName(this, "com.fendavo.app.filemanager.KeyboardRecordActivity"));
    }

    /**
     * Reads the MIDI file (by path, else by copying the URI's content) and plays its notes on the
     * keyboard at their times.
     */
    public void loadMidiFile(String title, String path, Uri uri) {
        setTitle(title);
        try {
            File file;
            if (path != null) {
                file = new File(path);
            } else {
                // A content URI is first copied to one fixed cache file, which each such load
                // overwrites, because MidiFile is read from a File.
                file = new File(getCacheDir(), "loaded.mid");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the copy.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            MidiFile midi = new MidiFile(file);
            ArrayList<TempoChange> tempos = new ArrayList<>();
            ArrayList<NoteOn> notes = new ArrayList<>();
            for (com.leff.midi.MidiTrack track : midi.getTracks()) {
                for (com.leff.midi.event.MidiEvent event : track.getEvents()) {
                    // Events from all tracks go into one list. Each NoteOff becomes a velocity-0
                    // NoteOn, so note-ons and note-offs share one type.
                    if (event instanceof Tempo) tempos.add(new TempoChange(event.getTick(), ((Tempo) event).getMpqn()));
                    if (event instanceof NoteOn) notes.add((NoteOn) event);
                    if (event instanceof NoteOff) notes.add(new NoteOn(event.getTick(), ((NoteOff) event).getChannel(), ((NoteOff) event).getNoteValue(), 0));
                }
            }
            // Turns ticks into milliseconds using the file's resolution and its tempo changes.
            MidiTimeline timeline = new MidiTimeline(midi.getResolution(), tempos);
            // Drops notes still pending from an earlier file, so two files never play over each
            // other.
            playback.removeCallbacksAndMessages(null);
            for (NoteOn note : notes) {
                // MIDI note 21 is key 0, so middle C (note 60) becomes key 39.
                int key = note.getNoteValue() - 21;
                // A velocity of 0, whether it came from a NoteOn or from a converted NoteOff, is
                // sent as a note off.
                midi.MidiEvent event = note.getVelocity() > 0
                        ? new NoteOnEvent(note.getTick(), note.getChannel(), key, note.getVelocity())
                        : new NoteOffEvent(note.getTick(), note.getChannel(), key, 0);
                // The handler runs messages by due time, so the merged, unsorted notes still play
                // in order. Each delay counts from this call.
                playback.postDelayed(() -> keyboard.handleMidiEvent(event), timeline.tickToMillis(note.getTick()));
            }
        } catch (Exception e) {
            // Any failure while reading or parsing shows a toast instead of playing.
            android.widget.Toast.makeText(this, R.string.midi_load_failed, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending notes so that none reaches the keyboard after the activity is gone.
        playback.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Records the keys played (KeyBoards sends it codes 9 and 8, note on and off, with the key
     * index) and writes them as a one-track MIDI file.
     */
    public static class MidiRecorder implements KeyPositionListener {
        /** 480 ticks a quarter at 120 bpm: 0.96 ticks a millisecond. */
        private static final int RESOLUTION = 480;
        /**
         * Ticks count from when the recorder is created, so any silence before the first key
         * becomes that key's delta time.
         */
        private final long startMs = android.os.SystemClock.uptimeMillis();
        /**
         * Holds only note events with their delta times. saveMidiFile adds the tempo, the header
         * and the track end.
         */
        private final java.io.ByteArrayOutputStream events = new java.io.ByteArrayOutputStream();
        /**
         * Tick of the last event written. Each delta is measured from it.
         */
        private long lastTick;

        @Override
        public void onPositionChanged(int key, int code, int velocity, int channel) {
            // Any other code is ignored and writes nothing.
            if (code != 8 && code != 9) {
                return;
            }
            // Converts milliseconds to ticks at 480 per 500 ms quarter: 1000 ms becomes 960 ticks.
            long tick = (android.os.SystemClock.uptimeMillis() - startMs) * RESOLUTION / 500;
            writeVarLen(events, tick - lastTick);
            lastTick = tick;
            // The status byte is the code in the high four bits and the channel in the low four:
            // code 9 on channel 2 gives 0x92.
            events.write((code << 4) | (channel & 0x0F));
            // Turns the key index back into a MIDI note, so key 39 writes 60. The velocity keeps
            // only its low seven bits.
            events.write(key + 21);
            events.write(velocity & 0x7F);
        }

        /** Writes folder/name.mid in the recordings folder; false when that fails. */
        public boolean saveMidiFile(String name, String folder) {
            File base = recording.RecordingFiles.getDirectory();
            File dir = new File(base, folder);
            // Fails before writing anything when there is no recordings folder, or when the
            // subfolder neither exists nor can be created.
            if (base == null || !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            java.io.ByteArrayOutputStream track = new java.io.ByteArrayOutputStream();
            // Tempo 500000 microseconds a quarter, then the notes, then end of track.
            track.write(new byte[]{0, (byte) 0xFF, 0x51, 3, 0x07, (byte) 0xA1, 0x20}, 0, 7);
            // events is never cleared, so each save writes every note played since the recorder
            // was created.
            track.write(events.toByteArray(), 0, events.size());
            track.write(new byte[]{0, (byte) 0xFF, 0x2F, 0}, 0, 4);
            // The chunk header needs this length, which is why the whole track is buffered first.
            int length = track.size();
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".mid"))) {
                // The header gives RESOLUTION as ticks per quarter in two bytes, and after MTrk
                // the track length as four big-endian bytes.
                out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, RESOLUTION >> 8, (byte) RESOLUTION,
                        'M', 'T', 'r', 'k', (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
                track.writeTo(out);
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }

        /**
         * Writes a MIDI variable-length number: seven bits per byte, with the high bit set on
         * every byte except the last. For example, 200 becomes 0x81 then 0x48, and 0 becomes the
         * single byte 0.
         */
        private static void writeVarLen(java.io.ByteArrayOutputStream out, long value) {
            int shift = 28;
            // Skips leading all-zero seven-bit groups. The loop stops at shift 0, so at least one
            // byte is always written.
            while (shift > 0 && (value >> shift) == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                out.write((int) ((value >> shift) & 0x7F) | 0x80);
            }
            out.write((int) (value & 0x7F));
        }
    }
}
