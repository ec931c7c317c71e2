/*
 * Exercises the keyboard window under Robolectric through its fields and views: touches and MIDI
 * events pressing keys, sound reaching an AudioTrack, range scrolling, chord pads, the sidebar,
 * popups, instrument choice, preference screens and MIDI file playback. Most settings are checked
 * both on the views and in the settings shared preferences. open lays the keyboard out at 1040x400
 * and calls onSizeChanged because key widths and visible ranges come from the size and Robolectric
 * does not lay views out by itself. Timed behaviour such as scroll animation and playback is
 * advanced with idleFor on the main looper.
 */
package com.fendavo.app.keyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.fendavo.app.R;
import com.fendavo.app.discover.DiscoverActivity;
import com.fendavo.app.settings.PreferenceSettings;
import com.fendavo.app.ui.InstrumentGridDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import app.guitar.PianoSimulatorLauncher;
import com.fendavo.app.popup.KeyboardModePopup;
import com.lxj.xpopup.XPopup;
import common.InstrumentItem;
import midi.ControlChangeEvent;
import midi.NoteOffEvent;
import midi.NoteOnEvent;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

    private MainWindow open(Intent intent) {
        ActivityController<MainWindow> c = Robolectric.buildActivity(MainWindow.class, intent).setup();
        MainWindow w = c.get();
        w.keyboard.layout(0, 0, 1040, 400);
        w.keyboard.onSizeChanged(1040, 400, 0, 0);
        return w;
    }

    private MainWindow open() {
        return open(new Intent());
    }

    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // One pointer with id 0 and equal down and event times.
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    private SharedPreferences settings(Context c) {
        // The preferences file the window stores its settings in.
        return c.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Test
    public void touchedKeysSoundAndLightUpTogether() throws Exception {
        CountDownLatch audio = new CountDownLatch(1);
        // Counts down at the first nonzero byte any AudioTrack receives, which shows the
        // synthesizer rendered a sounding note.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            for (byte b : data) if (b != 0) { audio.countDown(); return; }
        });
        MainWindow w = open();
        KeyBoards kb = w.keyboard;
        // Key width in pixels, computed by onSizeChanged in open.
        float kw = kb.keyWidth;
        // first visible white key, low on the key (below the black keys)
        kb.onTouchEvent(touch(MotionEvent.ACTION_DOWN, kw / 2, 390));
        long t = SystemClock.uptimeMillis();
        // A second pointer goes down at index 1 while the first stays on its key; x at 2.5 key
        // widths lands on the third visible white key.
        MotionEvent second = MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
                new MotionEvent.PointerProperties[]{props(0), props(1)},
                new MotionEvent.PointerCoords[]{coords(kw / 2, 390), coords(kw * 2.5f, 390)}, 0, 0, 1, 1, 0, 0, 0, 0);
        kb.onTouchEvent(second);
        // White keys are counted from the left edge of the visible range and turned into key
        // indices.
        BaseKey first = kb.getKey(kb.getWhiteKeyIndex(kb.leftWhiteKey));
        BaseKey third = kb.getKey(kb.getWhiteKeyIndex(kb.leftWhiteKey + 2));
        assertTrue(first.pressed);
        assertTrue(third.pressed);
        // Rendering happens on the synthesizer's own thread, so the test waits up to five seconds.
        assertTrue("audio written", audio.await(5, TimeUnit.SECONDS));
        // One cancel must lift the keys of every pointer.
        kb.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 0, 0));
        assertFalse(first.pressed);
        assertFalse(third.pressed);
    }

    private static MotionEvent.PointerProperties props(int id) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        // Each pointer needs its own id for MotionEvent to track both.
        p.id = id;
        return p;
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        c.pressure = 1;
        return c;
    }

    @Test
    public void arrowsAndOverviewMoveTheRange() {
        MainWindow w = open();
        KeyBoards kb = w.keyboard;
        int left = kb.leftWhiteKey;
        w.findViewById(R.id.f_arrow).performClick();
        // Each f_arrow click moves the range right by one white key.
        assertEquals(left + 1, kb.leftWhiteKey);
        w.findViewById(R.id.rr_arrow).performClick();
        // rr_arrow moves back by a whole visible page, stopping at 0.
        assertEquals(Math.max(0, left + 1 - kb.visibleWhiteKeys), kb.leftWhiteKey);
        // The scroll animates; after a second offsetX should have settled on the left key's
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(kb.leftWhiteKey * kb.keyWidth, kb.offsetX, 0.01f);
        OverviewBar bar = w.findViewById(R.id.overview);
        bar.onSizeChanged(520, 40, 0, 0);
        // Touching the right end of the 520-pixel bar is expected to put the right edge of the
        // range at white key 51.
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 520, 20));
        assertEquals(51, kb.rightWhiteKey);
    }

    @Test
    public void chordPadsPlayThePickedChord() throws Throwable {
        MainWindow w = open();
        w.findViewById(R.id.third_right_key).performClick();
        PianoChordContentView chords = w.chordView;
        chords.togglePanel();
        PianoChordMode pads = chords.chordMode;
        // Opening the chord pads is expected to select the last pad.
        assertEquals(pads.chordCount - 1, pads.selectedIndex);
        ListView roots = chords.baseChordList, qualities = chords.childChordList, degrees = chords.pitchDegreeList;
        roots.performItemClick(null, 2, 2);      // D
        qualities.performItemClick(null, 1, 1);  // Min
        degrees.performItemClick(null, 2, 2);    // 7
        PianoChordItemView pad = (PianoChordItemView) pads.getChildAt(pads.selectedIndex);
        assertEquals("DMin7", pad.chord.getDisplayName());
        // D3 F3 A3 C4 as stored notes (MIDI - 23)
        assertArrayEquals(new int[]{62 - 23, 65 - 23, 69 - 23, 72 - 23}, pad.noteColumns.get(7));
        TouchChordState state = new TouchChordState();
        state.column = pads.selectedIndex;
        state.row = 7;
        // Pressing row 7 of the selected pad at full pressure should sound that row's notes and
        // highlight it.
        pads.pressChord(state, 1f);
        assertArrayEquals(pad.noteColumns.get(7), state.sounding);
        assertTrue(pad.highlightMap.hasHighlight(0));
        // a cancelled gesture stops the sounding chord
        List<Integer> offs = new ArrayList<>();
        // This listener replaces the window's own, so only the recorded noteOff calls are seen.
        pads.noteListener = new PianoChordMode.NoteListener() {
            @Override public void noteOn(int midiNote, int velocity) {}
            @Override public void noteOff(int midiNote) { offs.add(midiNote); }
        };
        // Registers the pressed state under pointer 0 so the cancel finds a sounding chord to
        // stop.
        pads.touchStates.putState(0, state);
        pads.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // noteOff receives full MIDI numbers, the stored notes plus 23.
        assertEquals(Arrays.asList(62, 65, 69, 72), offs);
        assertFalse(pad.highlightMap.hasHighlight(0));
    }

    @Test
    public void sidebarSettingsPersistAndResizeTheKeyboard() {
        MainWindow w = open();
        int keys = w.keyboard.visibleWhiteKeys;
        // One tap on the plus button adds one key, stored under KEYSNUMBER and applied to the
        // keyboard at once.
        w.sidebar.keysNumberPreference.findViewById(R.id.add_tempo_bt).performClick();
        assertEquals(keys + 1, settings(w).getInt("KEYSNUMBER", 0));
        assertEquals(keys + 1, w.keyboard.visibleWhiteKeys);
        w.sidebar.lockSwitch.findViewById(R.id.switch_btn).performClick();
        assertTrue(settings(w).getBoolean("keyboard_lock", false));
        // Locking hides the navigator.
        assertEquals(android.view.View.GONE, w.pianoView.navigator.getVisibility());
        w.sidebar.vibratorSwitch.findViewById(R.id.switch_btn).performClick();
        // The vibration switch reaches the keyboard immediately.
        assertTrue(w.keyboard.vibratorEnabled);
    }

    @Test
    public void closedSidebarShowsNothingOverTheKeysAndTheMenuKeyOpensIt() {
        MainWindow w = open();
        // isShown is false while the sidebar is closed, so nothing covers the keys.
        assertFalse(w.sidebarContentView.isShown());
        w.findViewById(R.id.menu_key).performClick();
        assertTrue(w.sidebarContentView.isShown());
        // at the end, where the keys slide away from
        assertEquals(android.view.Gravity.END, ((android.widget.FrameLayout.LayoutParams) w.sidebarContentView.getLayoutParams()).gravity);
        w.findViewById(R.id.menu_key).performClick();
        // A second tap closes it again.
        assertFalse(w.sidebarContentView.isShown());
    }

    @Test
    public void instrumentGridStoresTheInstrumentAndMoreOpensDiscover() {
        MainWindow w = open();
        InstrumentGridDialog dialog = new InstrumentGridDialog(w, InstrumentGridDialog.PIANO_INSTRUMENT_ID, w::selectInstrument);
        // Index 3 of the grid is the organ, whose ID is stored under LASTKEYBOARDSOUNDS1.
        dialog.selectInstrument(3);
        assertEquals(InstrumentGridDialog.ORGAN_INSTRUMENT_ID, settings(w).getInt("LASTKEYBOARDSOUNDS1", 0));
        InstrumentItem more = InstrumentItem.create(R.mipmap.synth, "more", 0);
        more.isMore = true;
        dialog.instruments.add(more);
        // The appended item is expected at index 6; an item flagged isMore opens Discover instead
        // of choosing a sound.
        dialog.selectInstrument(6);
        assertEquals(DiscoverActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pedalAndMidiEventsDriveTheKeys() {
        MainWindow w = open();
        // sixthRightKey puts the sustain pedal down; a controller 64 event with value 0 lifts it.
        w.sixthRightKey.performClick();
        assertTrue(w.pedalDown);
        w.midiEventHandler.handlePedal(new ControlChangeEvent(0, 0, 64, 0));
        assertFalse(w.pedalDown);
        // MIDI note 60 is expected to light key index 39, and its note-off to release it.
        w.midiEventHandler.handleKeyOn(new NoteOnEvent(0, 0, 60, 100));
        assertTrue(w.keyboard.getKey(39).pressed);
        w.midiEventHandler.handleKeyOff(new NoteOffEvent(0, 0, 60, 0));
        assertFalse(w.keyboard.getKey(39).pressed);
    }

    @Test
    public void midiFileGivenToTheWindowIsPlayed() throws Exception {
        File file = File.createTempFile("song", ".mid");
        byte[] track = {0, (byte) 0x90, 60, 100, (byte) 0x83, 0x60, (byte) 0x90, 60, 0, 0, (byte) 0xFF, 0x2F, 0};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, (byte) 0xE0});
            // The chunk length takes only its last byte from track.length, so the track must stay
            // under 256 bytes.
            out.write(new byte[]{'M', 'T', 'r', 'k', 0, 0, 0, (byte) track.length});
            out.write(track);
        }
        // NAME and PATH extras make the window load and play the file as it opens.
        Intent intent = new Intent().putExtra("NAME", "song").putExtra("PATH", file.getPath());
        MainWindow w = open(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No toast means the file was read without error.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The note is expected down 100 ms in and up again within the next 1200 ms.
        assertTrue(w.keyboard.getKey(39).pressed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(w.keyboard.getKey(39).pressed);
    }

    @Test
    public void preferencesOpenFromTheSidebarAndStoreChanges() {
        MainWindow w = open();
        w.sidebar.settingsItem.performClick();
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(PreferenceSettings.class.getName(), next.getComponent().getClassName());
        // The preferences screen is built from the very intent the sidebar started.
        PreferenceSettings p = Robolectric.buildActivity(PreferenceSettings.class, next).setup().get();
        p.findViewById(R.id.pref_pressure).findViewById(R.id.switch_btn).performClick();
        // Turning pressure off stores false under PRESSURESTATUS.
        assertFalse(settings(p).getBoolean("PRESSURESTATUS", true));
        p.findViewById(R.id.pref_release_time).findViewById(R.id.sub_tempo_bt).performClick();
        // One tap of the minus button on release time is expected to store 56 under fd_time.
        assertEquals(56, settings(p).getInt("fd_time", 0));
    }

    @Test
    public void simulatorLauncherOpensTheKeyboard() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // openSimulator reports true once it has started MainWindow from the given activity.
        assertTrue(PianoSimulatorLauncher.INSTANCE.openSimulator(host));
        assertEquals(MainWindow.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static com.lxj.xpopup.core.BasePopupView openPopup(MainWindow w) {
        android.view.ViewGroup decor = (android.view.ViewGroup) w.getWindow().getDecorView();
        // XPopup adds popup views to the decor view, so the newest one is its last child.
        return (com.lxj.xpopup.core.BasePopupView) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void flip(android.view.View popup, int id) {
        // Each setting row holds a switch_btn; clicking it flips that setting.
        popup.findViewById(id).findViewById(R.id.switch_btn).performClick();
    }

    @Test
    public void keyboardModePopupStoresItsSettingsAndReverbReachesThePlayer() throws Exception {
        ActivityController<MainWindow> c = Robolectric.buildActivity(MainWindow.class).setup();
        MainWindow w = c.get();
        // fourth_right_key opens the keyboard mode popup.
        w.findViewById(R.id.fourth_right_key).performClick();
        KeyboardModePopup popup = (KeyboardModePopup) openPopup(w);
        int keys = w.keyboard.visibleWhiteKeys;
        popup.findViewById(R.id.control_key_num).findViewById(R.id.add_tempo_bt).performClick();
        assertEquals(keys + 1, settings(w).getInt("KEYSNUMBER", 0));
        assertEquals(keys + 1, w.keyboard.visibleWhiteKeys);
        flip(popup, R.id.menu_open_reverb);
        flip(popup, R.id.menu_open_sustain);
        flip(popup, R.id.menu_is_shake);
        flip(popup, R.id.menu_is_lock);
        // Each getBoolean default is the opposite of the expected value, so these asserts pass
        // only if the flips wrote the keys.
        assertFalse(settings(w).getBoolean("reverb", true));
        assertFalse(settings(w).getBoolean("fd_on", true));
        assertTrue(settings(w).getBoolean("VIBRATOR_STATE", false));
        assertTrue(settings(w).getBoolean("keyboard_lock", false));
        assertTrue(w.keyboard.vibratorEnabled);
        // a popup opened later shows the stored states
        KeyboardModePopup again = new KeyboardModePopup(w, w);
        new XPopup.Builder(w).asCustom(again).show();
        assertTrue(again.findViewById(R.id.menu_is_lock).findViewById(R.id.switch_btn).isSelected());
        assertFalse(again.findViewById(R.id.menu_open_reverb).findViewById(R.id.switch_btn).isSelected());
        // the stored reverb switch sets the player's reverb send when the keyboard starts again
        c.pause().stop().start().resume();
        // Reads the private reverbSend field by reflection, so renaming that field breaks this
        // test; 0 means no controller-91 send.
        java.lang.reflect.Field send = sound.KeySoundPlayer.class.getDeclaredField("reverbSend");
        send.setAccessible(true);
        assertEquals(0, send.getInt(w.getSynth()));
        again.findViewById(R.id.menu_setting).performClick();
        // The settings button dismisses the popup before starting PreferenceSettings.
        assertFalse(again.isShow());
        assertEquals(PreferenceSettings.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noteLabelPopupChangesTheKeyLabels() {
        MainWindow w = open();
        boolean[] told = {false};
        NoteLabelStylePopup popup = new NoteLabelStylePopup(w, () -> told[0] = true);
        new XPopup.Builder(w).asCustom(popup).show();
        // Labels start at type 0.
        assertEquals(0, w.keyboard.labelType);
        popup.findViewById(R.id.note_label_do).performClick();
        assertEquals(1, w.keyboard.labelType);
        // The label type is stored as a string, not an int.
        assertEquals("1", settings(w).getString("DRAWLABELTYPE", null));
        assertTrue(told[0]);
        assertFalse(popup.isShow());
    }

    @Test
    public void noteOffMessagesReleaseKeysInPlayback() throws Exception {
        File file = File.createTempFile("off", ".mid");
        byte[] track = {0, (byte) 0x90, 60, 100, (byte) 0x83, 0x60, (byte) 0x80, 60, 64, 0, (byte) 0xFF, 0x2F, 0};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, (byte) 0xE0});
            out.write(new byte[]{'M', 'T', 'r', 'k', 0, 0, 0, (byte) track.length});
            out.write(track);
        }
        MainWindow w = open();
        // The file is loaded after the window is open, with null as the third argument, instead of
        // through launch extras.
        w.loadMidiFile("off", file.getPath(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(w.keyboard.getKey(39).pressed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The key must be up again within 1200 ms more, released by the file's own events.
        assertFalse(w.keyboard.getKey(39).pressed);
    }
}
