/*
 * An abstract Android View that draws a piano keyboard of up to 88 keys, turns touch pointers into
 * note presses and releases, and scrolls a window over the 52 white keys (numbered 0 to 51).
 * Touches go from onTouchEvent to pressPointer, movePointer or liftPointer, which hit-test with
 * findKeyAt, keep a KeyState per pointer id in PointerTracker, and call pressKey or
 * releasePointer. Those calls drive the KeyListener sound player and the press listener, and then
 * either the RecordListener or a KeyPositionListener taken from the host's tag. Scroll methods
 * move leftWhiteKey and rightWhiteKey, derive leftKey and rightKey through the subclass's
 * getWhiteKeyIndex, and call scrollTo, which lays the keys out again and sets offsetX. Settings
 * come from the "settings" preferences through Prefs and are watched by a listener registered in
 * the constructor, and handleMidiEvent maps numeric commands onto the same press, release and
 * scroll paths.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fendavo.app.BaseInstrumentActivity;

import java.util.ArrayList;

import midi.MidiNoteEvent;
import midi.NoteOffEvent;
import midi.NoteOnEvent;
import sound.KeySoundPlayer;

public abstract class KeyBoards extends View implements KeyboardGroup, KeyboardHost,
        SharedPreferences.OnSharedPreferenceChangeListener, MidiEventListener, PlaybackListener {

    /**
     * Taken from the system service in the constructor and used by vibrate for the haptic tick on
     * each touch press.
     */
    public final Vibrator vibrator;
    /**
     * Static, so every keyboard instance shares one map; getInputKeysDic creates and fills it on
     * first use.
     */
    public static SparseIntArray inputKeyMap;
    public VibrationEffect vibrationEffect = null;
    /**
     * Pixel width of one white key, viewWidth / visibleWhiteKeys, and the unit that turns a
     * white-key number into offsetX.
     */
    public float keyWidth;
    /**
     * Channel stamped on every NoteOn/NoteOff event and passed to KeyPositionListener; starts at
     * 0.
     */
    public int keyboardChannel;
    /**
     * Sound target for every play and stop call; starts as the activity's synth and is swapped by
     * onMidiEvent.
     */
    public KeyListener keySoundListener;
    public int viewWidth;
    public int viewHeight;
    public Context context;
    /**
     * Set to viewHeight each time setKeysNumber or onSizeChanged recomputes keyWidth.
     */
    public int previousHeight;
    public int visibleWhiteKeys; // Count of visible white keys
    /**
     * When non-null, note events go here instead of to the KeyPositionListener.
     */
    public RecordListener recordTrack;
    /**
     * The context cast to KeyHolder, or null when the context does not implement it; every
     * isPressed/getTag call checks it first.
     */
    public final KeyHolder activityCallback;
    public boolean vibratorEnabled = false;
    // Key state
    public int leftKey;
    /**
     * Key indexes into keys for the first and last visible white keys, derived from the white-key
     * numbers below through getWhiteKeyIndex.
     */
    public int rightKey;
    public int leftWhiteKey; // First visible white key index (0-51)
    public int rightWhiteKey; // Last visible white key index (0-51)
    // Touch handling
    public PointerTracker pointers = new PointerTracker();
    /**
     * Indexed by key index, so keys.get(i).index and getKey(i) describe the same key; subclasses
     * fill all three lists.
     */
    public final ArrayList<BaseKey> keys;
    public final ArrayList<BaseKey> whiteKeys;
    public final ArrayList<BaseKey> blackKeys;
    // Scrolling and view position
    public float offsetX = 0.0f;
    // Pressure settings
    public float minPressure;
    /**
     * maxPressure always sits 0.1 above minPressure; together they set the three velocity bands in
     * pressureToVelocity.
     */
    public float maxPressure;
    public Object lockObject;
    public Object stateObject;
    public KeyPressListener pressKeyListener;
    public KeyMovedListener onMovedListener;
    public MultiPlayListener multiplayListener;
    // Visual settings
    public int labelType;
    /**
     * Handle of a running scroll animation; scrollTo stops it by clearing running before it starts
     * a new scroll.
     */
    public RepeatTimer scrollState;

    /**
     * Requires the context to be a BaseInstrumentActivity: the cast throws otherwise. The
     * preference listener registered here stays active until releaseResources or
     * unregisterKeyboard removes it.
     */
    public KeyBoards(Context context) {
        super(context);
        setClickable(true);
        this.context = context;

        if (context instanceof KeyHolder) {
            this.activityCallback = (KeyHolder) context;
        } else {
            this.activityCallback = null;
        }

        context.getSharedPreferences("settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);

        BaseInstrumentActivity activity = (BaseInstrumentActivity) context;
        activity.addKeyboards(this);

        keySoundListener = activity.getSynth();
        minPressure = Prefs.getPressureRatio(context);
        maxPressure = minPressure + 0.1f;
        Prefs.getPreferences(context).getBoolean("PRESSURESTATUS", true);
        labelType = Prefs.getLabelType(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibratorEnabled = Prefs.isVibratorEnabled(context);

        // Capacities match a full keyboard: 52 white plus 36 black makes 88.
        keys = new ArrayList<>(88);
        whiteKeys = new ArrayList<>(52);
        blackKeys = new ArrayList<>(36);
        keyboardChannel = 0;
    }

    /**
     * Maps hardware keycodes to MIDI note numbers on two rows, A as 60 up to the apostrophe as 77.
     * The map is filled only while it is empty, so clearing it makes the next call fill it again.
     */
    public static SparseIntArray getInputKeysDic() {
        if (inputKeyMap == null) {
            inputKeyMap = new SparseIntArray();
        }

        if (inputKeyMap.size() == 0) {
            inputKeyMap.put(KeyEvent.KEYCODE_A, 60); // C4
            inputKeyMap.put(KeyEvent.KEYCODE_W, 61); // C#4
            inputKeyMap.put(KeyEvent.KEYCODE_S, 62); // D4
            inputKeyMap.put(KeyEvent.KEYCODE_E, 63); // D#4
            inputKeyMap.put(KeyEvent.KEYCODE_D, 64); // E4
            inputKeyMap.put(KeyEvent.KEYCODE_F, 65); // F4
            inputKeyMap.put(KeyEvent.KEYCODE_T, 66); // F#4
            inputKeyMap.put(KeyEvent.KEYCODE_G, 67); // G4
            inputKeyMap.put(KeyEvent.KEYCODE_Y, 68); // G#4
            inputKeyMap.put(KeyEvent.KEYCODE_H, 69); // A4
            inputKeyMap.put(KeyEvent.KEYCODE_U, 70); // A#4
            inputKeyMap.put(KeyEvent.KEYCODE_J, 71); // B4

            inputKeyMap.put(KeyEvent.KEYCODE_K, 72); // C5
            inputKeyMap.put(KeyEvent.KEYCODE_O, 73); // C#5
            inputKeyMap.put(KeyEvent.KEYCODE_L, 74); // D5
            inputKeyMap.put(KeyEvent.KEYCODE_P, 75); // D#5
            inputKeyMap.put(KeyEvent.KEYCODE_SEMICOLON, 76); // E5
            inputKeyMap.put(KeyEvent.KEYCODE_APOSTROPHE, 77); // F5
        }
        return inputKeyMap;
    }

    // Maps a key index (0 = A0) to a white key number
    public static int noteToKeyIndex(int midiNote) {
        // Adding 9 counts from the C nine steps below index 0, so each block of 12 starts on a C.
        // Example: index 3 gives note 12, boundaryIndex 1, and the result 2 + WHITE_KEY_INDEX[0].
        int note = midiNote + 9;
        int boundaryIndex = note / 12;

        if (boundaryIndex == 0) {
            // Indexes below 3 fall in the partial first block: 0 maps to 0, while 1 and 2 both map
            // to 1.
            return (midiNote == 0) ? 0 : 1;
        }

        return 2 + ((boundaryIndex - 1) * 7) +
                KeyboardGroup.WHITE_KEY_INDEX[note % 12];
    }

    /**
     * The first argument is the key index (callers pass touchedKey.index), and it is stored in
     * keyState.pointerId so releasePointer can stop the same note.
     */
    public final void pressKey(int pointerId, BaseKey key, KeyState keyState, long eventTime) {
        int velocity = pressureToVelocity(keyState.position);

        if (keySoundListener == null) {
            // Marks the state as silent so releasePointer skips every stop and note-off for this
            // press.
            keyState.pointerId = -1;
            return;
        }

        keyState.pointerId = pointerId;
        keySoundListener.playNote(pointerId, velocity);
        key.pressed = true;
        // Source 0 with no track marks a touch press; presses from handleMidiEvent and
        // startKeyWithVelocity use source 1.
        key.track = -1;
        key.source = 0;

        if (vibratorEnabled) {
            vibrate();
        }

        if (pressKeyListener != null) {
            pressKeyListener.onKeyPressed(pointerId, true);
        }

        // A recorder takes priority. Key index plus 21 gives the MIDI note, so index 0 becomes
        // note 21. Without a recorder, the press goes to the holder's KeyPositionListener as code
        // 9, the same code handleMidiEvent treats as a press.
        final RecordListener recorderListener = recordTrack;
        if (recorderListener != null) {
            recorderListener.onNoteOn(new midi.NoteOnEvent(0L, keyboardChannel, pointerId + 21, velocity));
        } else {
            KeyHolder activity = activityCallback;
            if (activity != null && activity.isPressed()) {
                Object tag = activityCallback.getTag();

                if (tag instanceof KeyPositionListener) {
                    KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                    keyPositionListener.onPositionChanged(pointerId, 9, velocity, keyboardChannel);
                }
            }
        }

        invalidate();
    }

    /**
     * Called from onStart, so visible key count and label style follow settings changed while the
     * view was stopped.
     */
    public void refreshSettings() {
        setKeysNumber(Prefs.getKeysNumber(getContext()));
        labelType = Prefs.getLabelType(getContext());
        invalidate();
    }

    public void registerKeyboard() {
        // Makes this view the one that KeyBoardsRegistry.notifyChanged reaches.
        KeyBoardsRegistry.getInstance().setKeyBoards(this);
    }

    /**
     * Stops vibration, detaches from preference changes and empties the key lists, after which
     * getKey returns null for every index and updateKeys does nothing.
     */
    public void releaseResources() {
        if (vibrator != null) {
            vibrator.cancel();
        }

        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);

        if (!keys.isEmpty()) keys.clear();
        if (!whiteKeys.isEmpty()) whiteKeys.clear();
        if (!blackKeys.isEmpty()) blackKeys.clear();
    }

    /**
     * Releases every pointer that still holds a key, using the current uptime since there is no
     * event time, then forgets all pointers. onTouchEvent calls it for ACTION_CANCEL.
     */
    public void releaseAllPointers() {
        SparseArray<KeyState> allPointers = pointers.getAll();

        int count = allPointers.size();
        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            KeyState state = allPointers.valueAt(i);
            if (state != null && state.key != null) {
                releasePointer(state, SystemClock.uptimeMillis());
            }
        }

        pointers.clear();
    }

    /**
     * Changes only key state: no sound is stopped and no listener is told.
     */
    public void stopAllKeys() {
        for (BaseKey key : keys) {
            if (key != null) {
                if (key.pressed) {
                    key.release();
                }
            }
        }
    }

    public final void releasePointer(KeyState state, long eventTime) {
        BaseKey key = state.key;
        // 99 is the marker liftPointer leaves on a finished state, so a second release of it does
        // nothing.
        if (state.minIndex == 99) {
            return;
        }
        if (key == null) {
            return;
        }

        // Sets the note-off velocity: a press at or above minPressure sends 100, a softer one 120.
        // Example: with minPressure 0.5, a position of 0.7 gives 100.
        boolean pressure = state.position >= minPressure;

        key.release();

        int pointerId = state.pointerId;

        // -1 means pressKey found no sound listener, so no note started and none is stopped or
        // reported.
        if (pointerId != -1) {
            // Stop sound for this specific key
            keySoundListener.stopNote(pointerId);

            if (pressKeyListener != null) {
                pressKeyListener.onKeyPressed(pointerId, false);
            }

            final RecordListener recorderListener = recordTrack;
            if (recorderListener != null) {
                // Uses the key index stored at press time, so the note-off always matches the
                // note-on even if the finger has moved.
                recorderListener.onNoteOff(new midi.NoteOffEvent(0L, keyboardChannel, pointerId + 21, pressure ? 100 : 120));
            } else {
                KeyHolder activity = activityCallback;
                if (activity != null && activity.isPressed()) {
                    Object tag = activityCallback.getTag();

                    if (tag instanceof KeyPositionListener) {
                        KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                        keyPositionListener.onPositionChanged(pointerId, 8, pressure ? 100 : 120, keyboardChannel);
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * Routes like onTouchEvent, but the second argument is used as the pointer index within the
     * event for every action, ACTION_MOVE handles only that one pointer, and ACTION_CANCEL is
     * ignored.
     */
    public void dispatchPointerEvent(MotionEvent event, int pointerId) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        long eventTime = event.getEventTime();

        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            pressPointer(event, pointerId, eventTime);
        } else if (action == MotionEvent.ACTION_DOWN) {
            pressPointer(event, pointerId, eventTime);
        } else if (action == MotionEvent.ACTION_UP) {
            liftPointer(event, pointerId, eventTime);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            liftPointer(event, pointerId, eventTime);
        } else if (action == MotionEvent.ACTION_MOVE) {
            movePointer(event, pointerId);
        }
    }

    /**
     * Moves the window one white key left unless it already starts at 0, then slides there with
     * animation. Code 5 matches handleMidiEvent's scrollKeyLeft command, so a receiver can replay
     * it.
     */
    public void scrollKeyLeft() {
        if (leftWhiteKey > 0) {
            leftWhiteKey--;
            rightWhiteKey--;
        }
        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);
        scrollTo(leftWhiteKey, true, true);

        KeyHolder activity = activityCallback;
        if (activity != null && activity.isPressed()) {
            Object tag = activityCallback.getTag();

            if (tag instanceof KeyPositionListener) {
                KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                keyPositionListener.onPositionChanged(0, 5, 120, keyboardChannel);
            }
        }
    }

    /**
     * Moves a full page left when there is room, otherwise snaps to the start. Example with 10
     * visible: left 25 becomes 15 to 24, left 4 becomes 0 to 9, and left 0 stays.
     */
    public void pageLeft() {
        if (leftWhiteKey >= visibleWhiteKeys) {
            leftWhiteKey -= visibleWhiteKeys;
            rightWhiteKey -= visibleWhiteKeys;
        } else if (leftWhiteKey > 0) {
            leftWhiteKey = 0;
            rightWhiteKey = visibleWhiteKeys - 1;
        }
        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);
        scrollTo(leftWhiteKey, true, false);

        KeyHolder activity = activityCallback;
        if (activity != null && activity.isPressed()) {
            Object tag = activityCallback.getTag();

            if (tag instanceof KeyPositionListener) {
                KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                // Code 3 matches handleMidiEvent's pageLeft command.
                keyPositionListener.onPositionChanged(0, 3, 120, keyboardChannel);
            }
        }
    }

    /**
     * 51 is the last white key, so the window stops moving once it shows it.
     */
    public void scrollKeyRight() {
        if (rightWhiteKey < 51) {
            leftWhiteKey++;
            rightWhiteKey++;
        }
        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);
        scrollTo(leftWhiteKey, true, true);

        KeyHolder activity = activityCallback;
        if (activity != null && activity.isPressed()) {
            Object tag = activityCallback.getTag();
            if (tag instanceof KeyPositionListener) {
                KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                // Code 4 matches handleMidiEvent's scrollKeyRight command.
                keyPositionListener.onPositionChanged(0, 4, 120, keyboardChannel);
            }
        }
    }

    public void pageRight() {
        // Jumps to the last page once right + visible passes 51. With 10 visible keys and keys
        // 21 to 30 shown, 40 is not over 51, so the window becomes 31 to 40. From there 50 is not
        // over 51, so it becomes 41 to 50, and then 42 to 51.
        if (rightWhiteKey + visibleWhiteKeys > 51) {
             rightWhiteKey = 51;
             leftWhiteKey = 52 - visibleWhiteKeys;
        } else {
            leftWhiteKey += visibleWhiteKeys;
            rightWhiteKey += visibleWhiteKeys;
        }
        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);
        scrollTo(leftWhiteKey, true, false);

        KeyHolder activity = activityCallback;
        if (activity != null && activity.isPressed()) {
            Object tag = activityCallback.getTag();

            if (tag instanceof KeyPositionListener) {
                KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                // Code 2 matches handleMidiEvent's pageRight command.
                keyPositionListener.onPositionChanged(0, 2, 120, keyboardChannel);
            }
        }
    }

    /**
     * The offset is in white-key units. An animated call only posts a ScrollRunnable and returns,
     * leaving offsetX and the layout unchanged within this call; an immediate call lays out, moves
     * and notifies at once.
     */
    public void scrollTo(float offset, boolean animated, boolean isSlide) {
        // Stop any running scroll animation
        if (scrollState != null && scrollState.running) {
            // Clearing running before dropping the handle lets an animation already posted see
            // that it was stopped.
            scrollState.running = false;
            scrollState = null;
        }

        // If animating, start a new animation
        if (animated) {
            post(new ScrollRunnable(this, offset, false));
            return;
        }

        // For immediate scrolling, update everything now
        updateKeys();

        // Example: left white key 21 with 40-pixel keys gives an offsetX of 840.
        offsetX = offset * keyWidth;

        // Notify listeners
        KeyMovedListener moveListener = onMovedListener;
        if (moveListener != null) {
            // The move listener must be an OverviewBar; any other KeyMovedListener makes this cast
            // throw ClassCastException.
            OverviewBar overviewBar = (OverviewBar) moveListener;
            overviewBar.setScrollOffset(offsetX);
        }

        KeyPressListener keyListener = pressKeyListener;
        if (keyListener != null) {
            keyListener.onKeyOffset(offsetX, visibleWhiteKeys);
        }

        // Redraw
        postInvalidate();
    }

    /**
     * Clamps the start into 0 to 52 - count so the window stays on the keyboard. Example: start 48
     * with count 10 becomes 42, showing 42 to 51. keyWidth is recomputed only after the view has a
     * width.
     */
    public void setKeyRange(int startKey, int count) {
        visibleWhiteKeys = count;
        if (startKey < 0) {
            startKey = 0;
        }
        if (startKey + count > 52) {
            startKey = 52 - count;
        }
        leftWhiteKey = startKey;
        rightWhiteKey = startKey + count - 1;
        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);
        if (viewWidth > 0) {
            keyWidth = ((float) viewWidth) / visibleWhiteKeys;
        }
        scrollTo(leftWhiteKey, false, false);
    }

    /**
     * setKeysNumber clamps this start and recomputes the window and width, so callers may pass a
     * start near the right edge.
     */
    public void setWindow(int startKey, int count) {
        leftWhiteKey = startKey;
        setKeysNumber(count);
    }

    /**
     * Indexes outside the key list are ignored; the flag stays set until clearKeyHighlight or
     * clearPressedKeys clears it.
     */
    public void highlightKey(int keyIndex) {
        BaseKey key = getKey(keyIndex);
        if (key == null) {
            return;
        }
        key.highlighted = true;
        postInvalidate();
    }

    public void stopKeySound(int keyIndex) {
        KeyListener keySoundListener = this.keySoundListener;
        if (keySoundListener != null) {
            keySoundListener.stopNote(keyIndex);
        }
    }

    /**
     * On API 29 and up, one 15 ms one-shot effect at default amplitude is built once and reused;
     * older devices get a plain 22 ms vibration. Any exception is printed and swallowed, so a
     * haptics failure does not stop the key press that called it.
     */
    public final void vibrate() {
        try {
            // Cache the one-shot vibration effect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (vibrationEffect == null) {
                    vibrationEffect = VibrationEffect.createOneShot(15L, VibrationEffect.DEFAULT_AMPLITUDE);
                }

                vibrator.vibrate(vibrationEffect);
            } else {
                vibrator.vibrate(22L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the registry whatever keyboard it holds, and detaches this view from preference
     * changes as releaseResources does.
     */
    public void unregisterKeyboard() {
        KeyBoardsRegistry.getInstance().setKeyBoards(null);
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Does nothing until the list holds at least 88 keys. Each key gets the window bounds, height
     * and width and places itself from them.
     */
    public final void updateKeys() {
        if (keys.size() >= 88) {
            for (int i = 0; i < 88; ++i) {
                keys.get(i).updateLayout(leftKey, leftWhiteKey, rightKey, rightWhiteKey, viewHeight, keyWidth);
            }
        }
    }

    /**
     * If the count no longer fits after leftWhiteKey, the window is pinned to the right end.
     * Example: left 45 with count 10 becomes 42 to 51. Before layout viewWidth is 0, so keyWidth
     * stays 0 until onSizeChanged.
     */
    public void setKeysNumber(int count) {
        visibleWhiteKeys = count;
        if (leftWhiteKey + count > 52) {
            rightWhiteKey = 51;
            leftWhiteKey = 52 - count;
        } else {
            rightWhiteKey = leftWhiteKey + count - 1;
        }
        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);
        keyWidth = ((float) viewWidth) / visibleWhiteKeys;
        previousHeight = viewHeight;
        scrollTo(leftWhiteKey, false, false);
    }

    /** Zoom of the keys: a factor above 1 shows fewer, wider keys (6 to 52 white keys). */
    public void setZoom(float zoom) {
        // Example: 20 visible at zoom 2 gives 10 keys; zoom 0.25 gives 80, clamped to 52.
        setKeysNumber(Math.max(6, Math.min(52, Math.round(visibleWhiteKeys / zoom))));
    }

    /**
     * Reached through KeyBoardsRegistry.notifyChanged; does nothing here.
     */
    public void notifyChanged() {}

    @Override
    public void onStart() {
        refreshSettings();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onMidiEvent(KeySoundPlayer keySoundPlayer) {
        // Later play and stop calls go to the new player; notes started on the old one are not
        // stopped.
        keySoundListener = keySoundPlayer;
    }

    @Override
    public BaseKey getKey(int keyIndex) {
        // Out-of-range indexes, including MIDI numbers above the key count, give null instead of
        // throwing.
        if (keyIndex >= 0 && keyIndex < keys.size()) {
            return keys.get(keyIndex);
        }
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Maps a white-key number (0 to 51) to its index in keys; every window bound and the hit test
     * depend on it.
     */
    @Override
    public abstract int getWhiteKeyIndex(int whiteKey);

    @Override
    public int getLeftWhiteKeyNum() {
        return leftWhiteKey;
    }

    @Override
    public int getRightWhiteKeyNum() {
        return rightWhiteKey;
    }

    @Override
    public int getVisibleWhiteKeyNum() {
        return visibleWhiteKeys;
    }

    @Override
    public float getOffsetX() {
        return offsetX;
    }

    @Override
    public float getKeyWidth() {
        return keyWidth;
    }

    @Override
    public int getKeyboardChannel() {
        return keyboardChannel;
    }

    @Override
    public void setKeyboardChannel(int channel) {
        keyboardChannel = channel;
    }

    /**
     * Ignores the argument and only redraws.
     */
    public void onRecordUpdate(Object recordTrack) {
        invalidate();
    }

    public RecordListener getRecordTrack() {
        return recordTrack;
    }

    public void clearKeyHighlight(int keyIndex) {
        BaseKey key = getKey(keyIndex);
        // Redraws only when the flag was actually set.
        if (key == null || !key.highlighted) {
            return;
        }
        key.highlighted = false;
        postInvalidate();
    }

    /**
     * Reads the setting on each call. With pressure on and minPressure 0.5: 0.7 gives 120, 0.4
     * gives 106, and 0.55 gives 113. With pressure off every press gives 113.
     */
    public final int pressureToVelocity(float pressure) {
        if (Prefs.isPressureEnabled(context)) {
            if (pressure > maxPressure) {
                return 120;
            }
            if (pressure < minPressure) {
                return 106;
            }
        }
        return 113;
    }

    /**
     * Clears highlight flags only, not pressed state, and asks for one redraw at most.
     */
    public void clearPressedKeys() {
        boolean hasChanges = false;
        for (int i = 0; i < keys.size(); i++) {
            BaseKey key = keys.get(i);
            if (key != null && key.highlighted) {
                key.highlighted = false;
                hasChanges = true;
            }
        }

        if (hasChanges) {
            postInvalidate();
        }
    }

    public final BaseKey findKeyAt(MotionEvent event, int actionIndex) {
        // Adding offsetX converts view x into full-keyboard coordinates, the same space the key
        // rectangles use.
        float x = event.getX(actionIndex) + offsetX;
        float y = event.getY(actionIndex);
        // The first visible white key's width serves as the unit for every white key. A width of 0
        // means no layout yet, so the touch is ignored.
        float keyWidth = whiteKeys.get(leftWhiteKey).width;
        if (keyWidth == 0) return null;
        // Example: 40-pixel keys, offsetX 800 and a touch at x 30 give 830 / 40 = 20, white key
        // 20.
        int keyIndex = (int) (x / keyWidth);
        if (keyIndex < 0 || keyIndex > 51) return null;

        int actualKeyIndex = getWhiteKeyIndex(keyIndex);

        // Black keys lie over the white key's edges, so the neighbours on each side are tested
        // first and win when they are black and contain the point. The bound of 87 keeps the upper
        // neighbour inside the keyboard.
        if (actualKeyIndex < 87) {
            BaseKey upperKey = getKey(actualKeyIndex + 1);

            if (upperKey != null && !upperKey.isWhite &&
                    new Rect((int) upperKey.x, upperKey.y, (int) (upperKey.x + upperKey.width), upperKey.y + upperKey.height).contains((int) x, (int) y)) {
                return upperKey;
            }
        }

        if (actualKeyIndex > 0) {
            BaseKey lowerKey = getKey(actualKeyIndex - 1);
            if (lowerKey != null && !lowerKey.isWhite &&
                    new Rect((int) lowerKey.x, lowerKey.y, (int) (lowerKey.x + lowerKey.width), lowerKey.y + lowerKey.height).contains((int) x, (int) y)) {
                return lowerKey;
            }
        }
        // Falls back to the white key itself. A point outside all three rectangles, such as below
        // the keys, gives null.
        BaseKey currentKey = getKey(actualKeyIndex);
        if (currentKey != null) {
            Rect rect = new Rect((int) currentKey.x, currentKey.y,
                    (int) (currentKey.x + currentKey.width), currentKey.y + currentKey.height);

            if (rect.contains((int) x, (int) y)) {
                return currentKey;
            }
        }
        return null;
    }

    /**
     * Command numbers are the ones this class sends through onPositionChanged: 2 to 5 page or
     * scroll, 6 jumps the window, 8 releases, 9 presses and 14 releases a channel. Commands 6, 8
     * and 9 need a MidiNoteEvent and 14 a ChannelEvent, or the casts throw.
     */
    public void handleMidiEvent(midi.MidiEvent event) {
        int command = event.getCommand();

        if (command == 2) {
            pageRight();
        } else if (command == 3) {
            pageLeft();
        } else if (command == 4) {
            scrollKeyRight();
        } else if (command == 5) {
            scrollKeyLeft();
        } else if (command == 6) {
            MidiNoteEvent noteEvent = (MidiNoteEvent) event;
            int note = noteEvent.note;
            if (note < 0) {
                note = 0;
            }
            // The note is converted to a white-key number, then clamped so the window of the
            // current size still fits.
            int j = noteToKeyIndex(note);
            int range = visibleWhiteKeys;
            if (j + range > 52) {
                j = 52 - range;
            }
            setWindow(j, range);
        } else if (command == 8) {
            MidiNoteEvent noteEvent = (MidiNoteEvent) event;
            int note = noteEvent.note;
            // The note number is used directly as a key index, so a note past the key list finds
            // no key and only redraws.
            BaseKey key = getKey(note);
            if (key != null) {
                key.release();
                keySoundListener.resetNote(note);
            }
            postInvalidate();
        } else if (command == 14) {
            keySoundListener.releaseAll(((midi.ChannelEvent) event).getValue());
        } else if (command == 9) {
            MidiNoteEvent noteEvent = (MidiNoteEvent) event;
            int note = noteEvent.note;
            BaseKey key = getKey(note);
            if (key != null) {
                key.pressed = true;
                key.track = noteEvent.track;
                // Source 1 and the event's track mark an event-driven press, unlike touch presses.
                key.source = 1;
                keySoundListener.playNoteFromEvent(note, noteEvent.getVelocity());
            }
            postInvalidate();
        }
    }

    /**
     * Counterpart of command 8 for callers holding a key index: clears the key and resets its
     * note.
     */
    public void stopKey(int keyIndex) {
        BaseKey key = getKey(keyIndex);
        if (key == null) {
            return;
        }
        key.release();
        keySoundListener.resetNote(keyIndex);
        postInvalidate();
    }

    /**
     * Press from code rather than touch: marked as source 1, with no haptics and no recorder
     * event.
     */
    public void startKeyWithVelocity(int keyIndex, int velocity) {
        BaseKey key = getKey(keyIndex);
        if (key == null) {
            return;
        }
        key.pressed = true;
        key.track = -1;
        key.source = 1;
        keySoundListener.playNote(keyIndex, velocity);
        postInvalidate();
    }

    /**
     * Skips a key already down, so a repeated note-on does not retrigger. Velocity is fixed at
     * 113, the middle value pressureToVelocity uses.
     */
    public void pressKeyFromMidi(int keyIndex) {
        if (keyIndex < 0 || keyIndex > 127) {
            return;
        }
        BaseKey pressedKey = getKey(keyIndex);
        if (pressedKey == null || pressedKey.pressed) {
            return;
        }
        pressedKey.pressed = true;
        pressedKey.source = 0;
        KeyListener soundListener = keySoundListener;
        if (soundListener != null) {
            soundListener.playNote(keyIndex, 113);
        }
        invalidate();
    }

    public void releaseKeyFromMidi(int keyIndex) {
        if (keyIndex < 0 || keyIndex > 127) {
            return;
        }
        BaseKey pressedKey = getKey(keyIndex);
        if (pressedKey == null || !pressedKey.pressed) {
            return;
        }
        // Clears the flag directly instead of calling release, and tells no recorder or listener.
        pressedKey.pressed = false;
        KeyListener soundListener = keySoundListener;
        if (soundListener != null) {
            soundListener.stopNote(keyIndex);
        }
        invalidate();
    }

    /**
     * Sound only: no key state changes and no redraw.
     */
    public void startKeySound(int keyIndex, int velocity) {
        KeyListener keySoundListener = this.keySoundListener;
        if (keySoundListener != null) {
            keySoundListener.playNote(keyIndex, velocity);
        }
    }

    /**
     * Touches that land off every key create no state, so the matching up event is ignored by
     * liftPointer.
     */
    public final void pressPointer(MotionEvent event, int actionIndex, long eventTime) {
        BaseKey touchedKey = findKeyAt(event, actionIndex);
        if (touchedKey == null) {
            return;
        }
        int pointerId = event.getPointerId(actionIndex);

        if (!pointers.contains(pointerId)) {
            pointers.put(pointerId, new KeyState());
        }

        KeyState state = pointers.get(pointerId);
        state.maxIndex = touchedKey.index;

        // A pointer already holding this key does not press it again.
        if (state.minIndex == state.maxIndex) {
            return;
        }

        // Pressure is stored before the release, so both the previous key's note-off and the new
        // note-on use this touch's pressure.
        state.position = event.getPressure(actionIndex);

        // Releasing before pressing means one finger holds at most one note; a state with no key
        // yet makes this release a no-op.
        releasePointer(state, eventTime);
        pressKey(state.maxIndex, touchedKey, state, eventTime);

        state.minIndex = state.maxIndex;
        state.key = touchedKey;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Keys are laid out across the whole keyboard, so shifting the canvas by -offsetX shows
        // only the scrolled window.
        canvas.translate(-offsetX, 0.0F);
        // White keys first so the black keys are drawn on top
        for (int i = 0; i < whiteKeys.size(); i++) {
            whiteKeys.get(i).draw(canvas, keyWidth, labelType, 1);
        }
        for (int i = 0; i < blackKeys.size(); i++) {
            blackKeys.get(i).draw(canvas, keyWidth, labelType, 1);
        }
        canvas.restore();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key is ignored. Each known key refreshes only the state derived from it, and
        // other keys fall through.
        if (key != null) {
            switch (key) {
                case "VIBRATOR_STATE":
                    vibratorEnabled = Prefs.isVibratorEnabled(context);
                    return;
                case "DRAWLABELTYPE":
                    labelType = Prefs.getLabelType(context);
                    invalidate();
                    return;
                case "PRESSURERATIO":
                    minPressure = Prefs.getPressureRatio(context);
                    // Keeps the 0.1 gap used for the loud band.
                    maxPressure = minPressure + 0.1f;
                    return;
                case "KEYSNUMBER":
                    setKeysNumber(Prefs.getKeysNumber(context));
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = width;
        viewHeight = height;
        // Example: 1200 pixels with 15 visible keys gives 80-pixel keys. The immediate scroll then
        // recomputes offsetX for that width.
        keyWidth = ((float) width) / visibleWhiteKeys;
        previousHeight = height;
        scrollTo(leftWhiteKey, false, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        long eventTime = event.getEventTime();

        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            pressPointer(event, event.getActionIndex(), eventTime);
        } else if (action == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN always belongs to the first pointer, index 0.
            pressPointer(event, 0, eventTime);
        } else if (action == MotionEvent.ACTION_UP) {
            liftPointer(event, event.getActionIndex(), eventTime);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            liftPointer(event, event.getActionIndex(), eventTime);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // On cancel no up event follows, so every held note is released here.
            releaseAllPointers();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // One MOVE event carries every active pointer, so each one is checked for sliding onto
            // a new key.
            for (int i = 0; i < event.getPointerCount(); i++) {
                movePointer(event, i);
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Lets a finger glide: moving onto another key releases the old note and plays the new one.
     * Staying on a key, or sliding off all keys, keeps the current note sounding.
     */
    public final void movePointer(MotionEvent event, int actionIndex) {
        int pointerId = event.getPointerId(actionIndex);

        BaseKey touchedKey = findKeyAt(event, actionIndex);
        if (touchedKey == null) {
            return;
        }

        if (!pointers.contains(pointerId)) {
            pointers.put(pointerId, new KeyState());
        }

        KeyState state = pointers.get(pointerId);
        state.maxIndex = touchedKey.index;

        if (state.minIndex == state.maxIndex) {
            return;
        }

        // The release comes before the new pressure is read, so the old key's note-off uses the
        // pressure it was pressed with.
        releasePointer(state, event.getEventTime());

        state.position = event.getPressure(actionIndex);
        pressKey(state.maxIndex, touchedKey, state, event.getEventTime());

        state.minIndex = state.maxIndex;
        state.key = touchedKey;
    }

    public final void liftPointer(MotionEvent event, int actionIndex, long eventTime) {
        int pointerId = event.getPointerId(actionIndex);

        // A pointer that never touched a key has no state and is ignored.
        KeyState state = pointers.get(pointerId);
        if (state == null) {
            return;
        }

        releasePointer(state, eventTime);
        pointers.remove(pointerId);
        // The 99 marker and null key make any later releasePointer on this object a no-op.
        state.maxIndex = 99;
        state.minIndex = 99;
        state.key = null;
    }

    /**
     * Signed distance in key indexes: negative left of the window, positive right, 0 inside.
     * Example: leftKey 30 and key 25 give -5.
     */
    public int distanceFromVisible(int keyNumber) {
        if (keyNumber < leftKey) {
            return keyNumber - leftKey;
        }
        if (keyNumber > rightKey) {
            return keyNumber - rightKey;
        }
        return 0;
    }

    /**
     * Takes a white-key number, clamped so the window fits, and reports the clamped number with
     * code 6.
     */
    public void scrollToKey(int key) {
        if (key < 0) {
            key = 0;
        }
        if (key + visibleWhiteKeys > 52) {
            key = 52 - visibleWhiteKeys;
        }
        setWindow(key, visibleWhiteKeys);

        KeyHolder activity = activityCallback;
        if (activity != null && activity.isPressed()) {
            Object tag = activityCallback.getTag();

            if (tag instanceof KeyPositionListener) {
                KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                keyPositionListener.onPositionChanged(key, 6, 120, keyboardChannel);
            }
        }
    }

    /**
     * Scroll in pixels, for drag scrolling. Example: 40-pixel keys with 10 visible allow 0 to
     * 1680. An offset of 830 gives keyPos 20, and the 30-pixel remainder is over half, so left
     * becomes 21 and right 30. offsetX itself keeps 830.
     */
    public void scrollToOffset(float newOffset) {
        int numVisibleKeys = visibleWhiteKeys;
        float keyWidthVal = keyWidth;
        float maxOffset = (52 - numVisibleKeys) * keyWidthVal;

        if (newOffset <= 0) {
            offsetX = 0;
            leftWhiteKey = 0;
            rightWhiteKey = numVisibleKeys - 1;
        } else if (newOffset >= maxOffset) {
            offsetX = maxOffset;
            rightWhiteKey = 51;
            leftWhiteKey = 52 - numVisibleKeys;
        } else {
            offsetX = newOffset;
            int keyPos = (int) (newOffset / keyWidthVal);
            float remainder = newOffset % keyWidthVal;

            if (remainder > keyWidthVal / 2) {
                keyPos++;
            }

            leftWhiteKey = keyPos;
            rightWhiteKey = leftWhiteKey + numVisibleKeys - 1;

            // Rounding up can push the window past the last key, so it is pinned to the right end
            // again.
            if (rightWhiteKey > 51) {
                rightWhiteKey = 51;
                leftWhiteKey = 52 - numVisibleKeys;
            }
        }

        leftKey = getWhiteKeyIndex(leftWhiteKey);
        rightKey = getWhiteKeyIndex(rightWhiteKey);

        // Sets offsetX directly instead of calling scrollTo, so a running scroll animation is not
        // stopped here.
        updateKeys();
        postInvalidate();

        if (onMovedListener != null) {
            ((OverviewBar) onMovedListener).setScrollOffset(offsetX);
        }

        if (pressKeyListener != null) {
            pressKeyListener.onKeyOffset(offsetX, visibleWhiteKeys);
        }
    }

    @Override
    public void setOnMovedListener(KeyMovedListener listener) {
        onMovedListener = listener;
    }

    @Override
    public void setOnMultiplayListener(MultiPlayListener listener) {
        multiplayListener = listener;
    }

    @Override
    public void setOnPressKeyListener(KeyPressListener listener) {
        pressKeyListener = listener;
    }

    /**
     * Takes a MIDI note number; the position listener gets note - 21 as the key index with code 9
     * and a fixed velocity of 120.
     */
    public void sendNoteOn(int note) {
        midi.NoteOnEvent noteEvent = new midi.NoteOnEvent(0L, keyboardChannel, note, 120);

        final RecordListener recorderListener = recordTrack;
        if (recorderListener != null) {
            recorderListener.onNoteOn(noteEvent);
        } else {
            KeyHolder activity = activityCallback;
            if (activity != null && activity.isPressed()) {
                Object tag = activityCallback.getTag();

                if (tag instanceof KeyPositionListener) {
                    KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                    keyPositionListener.onPositionChanged(note - 21, 9, 120, keyboardChannel);
                }
            }
        }
    }

    /**
     * Mirror of sendNoteOn with code 8 for the release.
     */
    public void sendNoteOff(int note) {
        midi.NoteOffEvent noteEvent = new midi.NoteOffEvent(0L, keyboardChannel, note, 120);

        final RecordListener recorderListener = recordTrack;
        if (recorderListener != null) {
            recorderListener.onNoteOff(noteEvent);
        } else {
            KeyHolder activity = activityCallback;
            if (activity != null && activity.isPressed()) {
                Object tag = activityCallback.getTag();

                if (tag instanceof KeyPositionListener) {
                    KeyPositionListener keyPositionListener = (KeyPositionListener) tag;
                    keyPositionListener.onPositionChanged(note - 21, 8, 120, keyboardChannel);
                }
            }
        }
    }

    /**
     * Sound engine contract; in this class key is always a key index into keys, and releaseAll
     * receives a channel number.
     */
    public interface KeyListener {
        void playNote(int key, int velocity);

        void stopNote(int key);

        void resetNote(int key);

        void playNoteFromEvent(int key, int velocity);

        void releaseAll(int channel);
    }

    /**
     * Gets touch note events while recording; when set, the position listener is not told.
     */
    public interface RecordListener {
        void onNoteOff(NoteOffEvent offEvent);

        void onNoteOn(NoteOnEvent onEvent);
    }

    /**
     * Reads the same "settings" file that the view listens to, so each key read here has a
     * matching case in onSharedPreferenceChanged.
     */
    public static class Prefs {
        public static int getKeysNumber(Context context) {
            // With no saved value, the count defaults to the activity's maximum polyphony.
            return getPreferences(context).getInt("KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(context));
        }

        public static int getLabelType(Context context) {
            SharedPreferences preferences = getPreferences(context);
            // The label type is stored as a string. If an int is stored instead, getString throws
            // ClassCastException, so the int is read and written back as a string, and later reads
            // take the string path.
            try {
                return Integer.parseInt(preferences.getString("DRAWLABELTYPE", "0"));
            } catch (ClassCastException e) {
                int labelType = preferences.getInt("DRAWLABELTYPE", 0);
                preferences.edit().putString("DRAWLABELTYPE", String.valueOf(labelType)).apply();
                return labelType;
            }
        }

        public static SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        }

        public static float getPressureRatio(Context context) {
            return getPreferences(context).getFloat("PRESSURERATIO", 0.5F);
        }

        public static boolean isPressureEnabled(Context context) {
            return getPreferences(context).getBoolean("PRESSURESTATUS", true);
        }

        public static boolean isVibratorEnabled(Context context) {
            return getPreferences(context).getBoolean("VIBRATOR_STATE", false);
        }
    }

    /**
     * One process-wide holder for the keyboard that notifyChanged should reach; registerKeyboard
     * and unregisterKeyboard set and clear it.
     */
    public static class KeyBoardsRegistry {
        public static final KeyBoardsRegistry INSTANCE = new KeyBoardsRegistry();

        public KeyBoards keyBoards;

        public static KeyBoardsRegistry getInstance() {
            return INSTANCE;
        }

        /**
         * Set the active KeyBoard instance to receive callbacks.
         *
         * @param keyBoards The KeyBoard implementation
         */
        public void setKeyBoards(KeyBoards keyBoards) {
            this.keyBoards = keyBoards;
        }

        public void clearListener() {
        }

        /**
         * Notify the active keyboard that state has changed.
         */
        public void notifyChanged() {
            // Does nothing when no keyboard is registered.
            if (keyBoards != null) {
                keyBoards.notifyChanged();
            }
        }
    }

    /**
     * Maps pointer ids to the KeyState of the key each finger holds.
     */
    public static class PointerTracker {
        public final android.util.SparseArray<KeyState> pointers = new android.util.SparseArray<>();

        public boolean contains(int pointerId) {
            // An entry stored with a null value counts as absent.
            return pointers.get(pointerId) != null;
        }

        public KeyState get(int pointerId) {
            return pointers.get(pointerId);
        }

        public void put(int pointerId, KeyState state) {
            pointers.put(pointerId, state);
        }

        public void remove(int pointerId) {
            pointers.remove(pointerId);
        }

        public void clear() {
            pointers.clear();
        }

        /**
         * Returns the live array, so changes made through it change the tracker.
         */
        public android.util.SparseArray<KeyState> getAll() {
            return pointers;
        }

        public int size() {
            return pointers.size();
        }
    }
}
