/*
 * Robolectric tests for the learn screen. Each test writes a small MIDI file, stores an auto-play
 * mode in the settings preferences and starts LearnModeActivity with the file's path. Playback
 * advances in simulated time by idling the main looper. The tests then read which keys are pressed
 * or highlighted, whether the song is paused, which popup is the decor view's last child and what
 * was stored in the settings. Other tests drive the menus and popups, save a recording through the
 * save popup, and launch the screen from a host activity that downloads a song from a local HTTP
 * server.
 */
package com.fendavo.app.learn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.fendavo.app.R;
import com.fendavo.app.keyboard.KeyBoards;
import com.fendavo.app.keyboard.MainWindow;
import com.fendavo.app.popup.AutoPlayModePopup;
import com.fendavo.app.popup.LearnModeMenuPopup;
import com.fendavo.app.popup.SaveRecordingPopup;
import com.fendavo.app.popup.SpeedAdjustPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recording.RecordingFiles;

@RunWith(RobolectricTestRunner.class)
public class LearnModeActivityTest {
    // Key index 39 is middle C (MIDI 60); 480 ticks a beat at 120 bpm: a beat is 500 ms.

    /** A MIDI file with one track per part; each part is {tick on, tick off, MIDI note, ...}. */
    private static String midi(int[]... parts) throws Exception {
        // Builds a format-1 MIDI file on disk and returns its path. Each int triple in a part
        // becomes a note-on at the first tick and a note-off at the second, on channel 0. Ticks
        // within a part must not go down in the order given, since each delta is written unsigned
        // from the previous event.
        File file = File.createTempFile("learn", ".mid");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Header chunk: length 6, format 1, the track count in one byte (so at most 255
            // parts), and division bytes 0x01 0xE0, which is 256 + 224 = 480 ticks per quarter
            // note.
            out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, (byte) parts.length, 1, (byte) 0xE0});
            for (int[] part : parts) {
                ByteArrayOutputStream t = new ByteArrayOutputStream();
                long last = 0;
                for (int i = 0; i < part.length; i += 3) {
                    for (int k = 0; k < 2; k++) {
                        long tick = part[i + k];
                        long d = tick - last;
                        last = tick;
                        // Deltas are written as a MIDI variable-length number of at most two
                        // bytes, so a delta must stay below 16384; for d = 960 this writes 0x80 |
                        // 7 = 0x87, then 960 & 0x7F = 0x40.
                        if (d >= 128) t.write((int) (0x80 | (d >> 7)));
                        t.write((int) (d & 0x7F));
                        // Status 0x90 is note-on and 0x80 note-off on channel 0; the byte after
                        // the note is the velocity, 100 on and 64 off.
                        t.write(k == 0 ? 0x90 : 0x80);
                        t.write(part[i + 2]);
                        t.write(k == 0 ? 100 : 64);
                    }
                }
                // Each track ends with the end-of-track meta event at delta 0.
                t.write(new byte[]{0, (byte) 0xFF, 0x2F, 0});
                // The track length goes only into the last of the four length bytes, so a track
                // must stay under 256 bytes, which holds for the few notes these tests use.
                out.write(new byte[]{'M', 'T', 'r', 'k', 0, 0, 0, (byte) t.size()});
                t.writeTo(out);
            }
        }
        return file.getPath();
    }

    private static SharedPreferences settings(Context c) {
        return c.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Stores the auto-play mode before building the activity, so the setting is already there when
     * the screen starts; setup() takes it through create, start and resume. A null path starts the
     * screen with no song.
     */
    private static LearnModeActivity open(String path, int autoPlay) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        settings(app).edit().putInt("AUTOPLAY_S1", autoPlay).apply();
        Intent intent = new Intent(app, LearnModeActivity.class).putExtra("midi_path", path);
        return Robolectric.buildActivity(LearnModeActivity.class, intent).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs each task that comes due; this
     * is how the tests step playback in simulated time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Treats the decor view's last child as the most recently shown popup; the cast fails if
     * anything else was added after it.
     */
    private static BasePopupView lastPopup(LearnModeActivity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return (BasePopupView) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void songGivenByPathIsPlayedOntoTheKeysAtTheSpeed() throws Exception {
        // Note at beat 2 (1000 ms), held to beat 5; play-all mode plays at 1.0x, and a note falls
        // for 3000 ms before it sounds, after the 200 ms start delay.
        LearnModeActivity a = open(midi(new int[]{960, 2400, 60}), 1);
        KeyBoards kb = a.keyboard;
        // At 1.0x the note sounds at 200 + 1000 + 3000 = 4200 ms, so at 4000 ms the song is loaded
        // but key 39 is still up.
        idle(4000);
        assertNotNull(a.songPlayer.loadedSong);
        assertFalse(kb.getKey(39).pressed);
        // By 4500 ms the note has sounded. Its note-off at tick 2400 (2500 ms) arrives at 200 +
        // 2500 + 3000 = 5700 ms, so at 6000 ms the key is up again.
        idle(500);
        assertTrue(kb.getKey(39).pressed);
        idle(1500);
        assertFalse(kb.getKey(39).pressed);
        // Playing a song records its path under last_SONG_path.
        assertEquals(a.getIntent().getStringExtra("midi_path"), settings(a).getString("last_SONG_path", null));
        // At half speed the same note sounds twice as late.
        a.startSong();
        // The speed change lands 100 ms after the restart. The checks then bracket the press
        // between 7100 and 8600 ms, and twice the first run's 4200 ms, 8400 ms, falls inside that
        // window.
        idle(100);
        a.applySpeed(0.5F);
        idle(7000);
        assertFalse(kb.getKey(39).pressed);
        idle(1500);
        assertTrue(kb.getKey(39).pressed);
    }

    @Test
    public void waitModeHoldsTheSongUntilTheMarkedKeyIsPressed() throws Exception {
        // Mode 2 waits for the user. Notes C4, D4 and E4 map to keys 39, 41 and 43 (MIDI number
        // minus 21), at 500, 1000 and 5000 ms of song time.
        LearnModeActivity a = open(midi(new int[]{480, 720, 60, 960, 1200, 62, 4800, 5000, 64}), 2);
        KeyBoards kb = a.keyboard;
        // At the default 0.83x speed, the 500 ms start becomes 500 / 0.83 ≈ 602 ms and the 3000 ms
        // fall becomes 3000 / 0.83 ≈ 3614 ms; the extra 300 ms lets the first note reach the keys.
        idle(200 + 602 + 3614 + 300);
        assertTrue(kb.getKey(39).highlighted);
        assertTrue(a.songPlayer.song.isPaused());
        // The position is read while paused and compared again 3000 ms later, to show the song
        // does not advance while it waits.
        double held = a.songPlayer.song.getPosition();
        idle(3000);
        assertEquals(held, a.songPlayer.song.getPosition(), 0.01);
        assertFalse(kb.getKey(41).highlighted);
        // A wrong key leaves the song paused; only key 39 releases it and clears its mark.
        a.onKeyPressed(40, true);
        idle(50);
        assertTrue(a.songPlayer.song.isPaused());
        a.onKeyPressed(39, true);
        idle(50);
        assertFalse(kb.getKey(39).highlighted);
        assertFalse(a.songPlayer.song.isPaused());
        // The second note comes 500 ms of song time later, about 602 ms at 0.83x, so within 1000
        // ms it is marked.
        idle(1000);
        assertTrue(kb.getKey(41).highlighted);
    }

    @Test
    public void waitModeAwaitsEveryNoteOfAChord() throws Exception {
        // C4 and E4 at the same time, both parts the user's
        LearnModeActivity a = open(midi(new int[]{480, 720, 60}, new int[]{480, 720, 64}), 2);
        // handMode is set after the screen starts but before the first note arrives, so both parts
        // are awaited.
        a.handMode = 1;
        KeyBoards kb = a.keyboard;
        idle(200 + 602 + 3614 + 300);
        assertTrue(kb.getKey(39).highlighted);
        assertTrue(kb.getKey(43).highlighted);
        a.onKeyPressed(39, true);
        idle(50);
        // Pressing only one of the two marked keys leaves the song paused.
        assertTrue(a.songPlayer.song.isPaused());
    }

    @Test
    public void waitModeShowsTheSongOverDialogOnceTheLastNoteIsPlayed() throws Exception {
        // The song's last event goes out at about 950 ms; its note reaches the keys 3614 ms later.
        LearnModeActivity a = open(midi(new int[]{480, 600, 60}), 2);
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The wait runs 3000 ms past the note's arrival, long after the song's last event; the end
        // dialog still does not appear while the last note awaits its key.
        idle(200 + 602 + 3614 + 3000);
        assertTrue(a.keyboard.getKey(39).highlighted);
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof LearnOverDialog);
        a.onKeyPressed(39, true);
        idle(1000);
        // Once the last note is played, the end dialog becomes the decor view's last child within
        // 1000 ms.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof LearnOverDialog);
    }

    @Test
    public void handModeLeavesTheChosenHandToTheUser() throws Exception {
        // Two parts: right hand C4, left hand C3 at the same time. Mode 0 plays the other hand.
        LearnModeActivity a = open(midi(new int[]{480, 1440, 60}, new int[]{480, 1440, 48}), 0);
        KeyBoards kb = a.keyboard;
        // At 0.83x both notes reach the keys at about 200 + 602 + 3614 = 4416 ms and are released
        // near 200 + 1807 + 3614 ms, so at 4515 ms both are on the keys; key 27 is C3, MIDI 48.
        idle(200 + 500 + 3615 + 200);
        // Right hand (3) is the user's: C4 only marked, C3 sounded.
        assertEquals(3, a.handMode);
        assertTrue(kb.getKey(39).highlighted);
        assertFalse(kb.getKey(39).pressed);
        assertTrue(kb.getKey(27).pressed);
        // The hand button sets handMode to 2. After a restart the roles swap: C4 is played, and C3
        // is marked but not pressed.
        a.findViewById(R.id.lm_hand_button).performClick();
        assertEquals(2, a.handMode);
        a.startSong();
        idle(200 + 500 + 3615 + 200);
        assertTrue(kb.getKey(39).pressed);
        assertTrue(kb.getKey(27).highlighted);
        assertFalse(kb.getKey(27).pressed);
    }

    @Test
    public void learnMenuChangesKeyCountLockAndLabelsAndTheyPersist() throws Exception {
        LearnModeActivity a = open(null, 0);
        // The menu key opens the learn menu popup as the decor view's last child.
        a.findViewById(R.id.menu_key).performClick();
        LearnModeMenuPopup menu = (LearnModeMenuPopup) lastPopup(a);
        // 10 is only a fallback when no count is stored yet; the test works from whatever count
        // the screen started with.
        int keys = settings(a).getInt("LM_KEYSNUMBER", 10);
        // The add button inside the key-count control raises the count by one, stores it and
        // applies it to the keyboard at once.
        menu.findViewById(R.id.control_key_num).findViewById(R.id.add_tempo_bt).performClick();
        assertEquals(keys + 1, settings(a).getInt("LM_KEYSNUMBER", 0));
        assertEquals(keys + 1, a.keyboard.visibleWhiteKeys);
        menu.findViewById(R.id.menu_is_lock).findViewById(R.id.switch_btn).performClick();
        assertTrue(settings(a).getBoolean("lm_keyboard_lock", false));
        // The learn screen's lock is stored apart from the sheet screen's lock, which stays unset.
        assertFalse(settings(a).getBoolean("sheet_keyboard_lock", false));
        // Choosing labels closes the menu and shows the label popup, which then becomes the last
        // child.
        menu.findViewById(R.id.menu_choose_label).performClick();
        assertFalse(menu.isShow());
        lastPopup(a).findViewById(R.id.note_label_do).performClick();
        // The label type is stored as the string "1" and applied to the keyboard as the int 1.
        assertEquals("1", settings(a).getString("DRAWLABELTYPE", null));
        assertEquals(1, a.keyboard.labelType);
        // A new screen starts with the stored values.
        LearnModeActivity b = open(null, 0);
        // A second screen built from the same settings must start with the stored key count, label
        // type and lock switch state.
        assertEquals(keys + 1, b.keyboard.visibleWhiteKeys);
        assertEquals(1, b.keyboard.labelType);
        assertTrue(b.keyLockPref.findViewById(R.id.switch_btn).isSelected());
    }

    @Test
    public void autoPlayAndSpeedPopupsSetTheirValues() {
        LearnModeActivity a = open(null, 0);
        // With mode 0 stored, the screen starts at 0.83x.
        assertEquals(0.83F, a.playSpeed, 0.001);
        a.findViewById(R.id.third_right_key).performClick();
        AutoPlayModePopup auto = (AutoPlayModePopup) lastPopup(a);
        ((RadioGroup) auto.findViewById(R.id.auto_play_mode_group)).check(R.id.auto_play_mode_play_all);
        // Checking play-all stores mode 1 and closes the popup at once. The 1.0x speed is applied
        // only after the main looper runs, hence the 10 ms idle.
        assertEquals(1, settings(a).getInt("AUTOPLAY_S1", 0));
        assertFalse(auto.isShow());
        idle(10);
        assertEquals(1.0F, a.playSpeed, 0.001);
        a.findViewById(R.id.tv_song_play_speed).performClick();
        SpeedAdjustPopup speed = (SpeedAdjustPopup) lastPopup(a);
        SeekBar bar = speed.findViewById(R.id.popup_speed_seek);
        // The seek bar holds the speed as a percentage: 1.0x is progress 100, and progress 60
        // gives 0.6x and the label "0.6x".
        assertEquals(100, bar.getProgress());
        // The listener is called directly through the shadow, with fromUser true, as a drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60, true);
        assertEquals(0.6F, a.playSpeed, 0.001);
        assertEquals("0.6x", a.speedView.getText().toString());
    }

    @Test
    public void stoppingATakeSavesItUnderTheGivenName() throws Exception {
        LearnModeActivity a = open(null, 0);
        // A recorder is attached by hand and fed a key 39 event with command 9, then one with
        // command 8, so stopRecording has a take to save; recordMode 1 marks the screen as
        // recording.
        MainWindow.MidiRecorder recorder = new MainWindow.MidiRecorder();
        a.midiRecording = recorder;
        a.recordMode = 1;
        recorder.onPositionChanged(39, 9, 100, 0);
        recorder.onPositionChanged(39, 8, 100, 0);
        // stopRecording(false) reports true and opens the save popup rather than writing the file
        // itself.
        assertTrue(a.stopRecording(false));
        SaveRecordingPopup save = (SaveRecordingPopup) lastPopup(a);
        ((EditText) save.findViewById(R.id.save_recording_name_edit)).setText("my take");
        save.findViewById(R.id.save_recording_confirm).performClick();
        // Confirming writes the take as the entered name plus .mid in the Learnmode folder under
        // the recordings directory, and clears the screen's recorder.
        File file = new File(new File(RecordingFiles.getDirectory(), "Learnmode"), "my take.mid");
        assertTrue(file.isFile());
        assertNull(a.midiRecording);
        // The written take is read back as a song with the played note.
        song.Song take = new song.Song(new com.leff.midi.MidiFile(file), 0);
        // The first event read back carries key 39 and command 9, matching the first event fed to
        // the recorder.
        assertEquals(39, take.getEvents().get(0).noteNumber);
        assertEquals(9, take.getEvents().get(0).getCommand());
    }
    @Test
    public void hostLaunchDownloadsTheSongAndOpensTheLearnScreen() throws Exception {
        byte[] body = java.nio.file.Files.readAllBytes(new File(midi(new int[]{480, 960, 60})).toPath());
        // A local HTTP server on a free port serves the built MIDI bytes at /song.mid.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mid", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            app.guitar.PianoSimulatorLauncher.INSTANCE.prepareLearnFromUrl(host,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/song.mid", "Ode", "play", ok -> null);
            Intent next = null;
            // The download runs off the main thread. Each round sleeps 20 ms of real time and
            // idles the looper 1 ms to run posted results, giving up after 250 rounds, about 5 s.
            for (int i = 0; i < 250 && next == null; i++) {
                Thread.sleep(20);
                idle(1);
                next = shadowOf(host).getNextStartedActivity();
            }
            assertEquals(LearnModeActivity.class.getName(), next.getComponent().getClassName());
            // With the mode argument "play", the launch stored auto-play mode 1 before starting
            // the screen.
            assertEquals(1, settings(host).getInt("AUTOPLAY_S1", 0));
            // The started intent is run as a real screen: it carries the title Ode and loads the
            // downloaded song within 300 ms.
            LearnModeActivity a = Robolectric.buildActivity(LearnModeActivity.class, next).setup().get();
            assertEquals("Ode", a.songTitleView.getText().toString());
            idle(300);
            assertNotNull(a.songPlayer.loadedSong);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void hostLaunchReportsFalseWhenTheHostIsGoneBeforeTheSongArrives() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        host.finish();
        // The one-slot array lets the callback lambda hand back its result; null means it has not
        // been called yet.
        Boolean[] got = new Boolean[1];
        // The host is finished before the request is made, and the callback must then receive
        // false.
        app.guitar.PianoSimulatorLauncher.INSTANCE.prepareLearnFromUrl(host, "http://127.0.0.1:1/song.mid", "Ode", "play",
                ok -> { got[0] = ok; return null; });
        // Polls the same way as the download test, for up to about 5 s.
        for (int i = 0; i < 250 && got[0] == null; i++) {
            Thread.sleep(20);
            idle(1);
        }
        assertEquals(Boolean.FALSE, got[0]);
    }
}
