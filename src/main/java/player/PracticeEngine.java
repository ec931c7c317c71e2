package player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.fendavo.app.keyboard.KeyBoards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import midi.MidiEvent;
import midi.MidiNoteEvent;

/**
 * The falling-notes practice view above the keyboard. Song notes enter at the top and reach the
 * keyboard FALL_MS later (at speed 1), where they are played, shown or waited for, by the
 * auto-play mode ("AUTOPLAY_S1": 0 plays the other hand, 1 plays all, 2 plays none and pauses
 * until the marked keys are pressed) and the hand mode (1 both, 2 left, 3 right, 4 voice: the
 * part the user plays). Loop mode 1 marks point A, 2 marks B and repeats A..B, 3 is off.
 */
public class PracticeEngine {
    /** Same lag as LearnModeActivity.computeDelayMs. */
    private static final float FALL_MS = 3000F;
    private static final int[] HAND_COLORS = {0xFF4FC3F7, 0xFFFFB74D, 0xFF81C784};

    public KeyBoards keyboards;
    public boolean paused = true;
    private final Context context;
    private final MidiEventListener callback;
    private final boolean useNoteRect;
    private final NotesView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::onFrame;
    /** Notes (null: a beat line) with the clock time they reach the keyboard. */
    private final ArrayList<Object[]> falling = new ArrayList<>();
    private final HashSet<Integer> waiting = new HashSet<>();
    private final HashSet<Integer> sounding = new HashSet<>();
    /** Run once, when no note is on its way or waited for (the song's end in wait mode). */
    public Runnable onDrained;
    private float offsetX;
    private int keysCount = 10;
    private boolean assistLine;
    private float speed = 1F;
    private double clock;
    private long lastClock;
    private int handMode = 3;
    private int loopMode = 3;
    private double loopStart;
    private double loopEnd;

    public PracticeEngine(Context context, MidiEventListener callback, boolean useNoteRect) {
        this.context = context;
        this.callback = callback;
        this.useNoteRect = useNoteRect;
        view = new NotesView(context);
        assistLine = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("menu_show_assist_line", true);
    }

    public View getView() {
        return view;
    }

    /** Follows the keyboard: its scroll offset and its number of visible white keys. */
    public void setKeyLayout(float offsetX, int keysCount) {
        this.offsetX = offsetX;
        this.keysCount = keysCount;
        view.invalidate();
    }

    /** Starts over for a new song. */
    public void refresh() {
        reset();
        assistLine = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("menu_show_assist_line", true);
    }

    public void setAssistLineVisible(boolean visible) {
        assistLine = visible;
        view.invalidate();
    }

    public void onMidiNote(MidiNoteEvent note, MidiEvent event) {
        advance();
        falling.add(new Object[]{note, clock + FALL_MS});
        view.invalidate();
    }

    public void play() {
        advance();
        paused = false;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    public void pause() {
        advance();
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void setSpeed(float speed) {
        advance();
        this.speed = speed;
    }

    /** The song moved to tick: the notes on their way are dropped. */
    public void seek(long tick) {
        dropNotes();
    }

    public void setHandMode(int handMode) {
        this.handMode = handMode;
    }

    public void setLoopMode(int mode) {
        loopMode = mode;
        if (mode == 1) {
            loopStart = callback.getCurrentPosition();
        } else if (mode == 2) {
            loopEnd = callback.getCurrentPosition();
        }
    }

    /** Once a beat: the A-B loop jumps back, and the assist line marks the beat. */
    public void onClockTick() {
        if (loopMode == 2 && loopEnd > loopStart && callback.getCurrentPosition() >= loopEnd) {
            callback.seekTo(loopStart);
        }
        if (assistLine) {
            advance();
            falling.add(new Object[]{null, clock + FALL_MS});
        }
    }

    /** A key of the keyboard was pressed or let go by the user. */
    public void pressKey(int key, boolean pressed) {
        if (pressed && waiting.remove(key)) {
            keyboards.clearKeyHighlight(key);
            if (waiting.isEmpty()) {
                // The notes already on their way go on even when the song has ended.
                play();
                callback.onPlaybackState(false);
            }
        }
    }

    public void release() {
        reset();
    }

    public void onResume() {
        lastClock = SystemClock.uptimeMillis();
        if (!paused) {
            play();
        }
    }

    public void onPause() {
        advance();
        handler.removeCallbacks(frame);
    }

    public void reset() {
        pause();
        dropNotes();
    }

    private void dropNotes() {
        falling.clear();
        if (keyboards != null) {
            for (int key : sounding) {
                keyboards.stopKey(key);
            }
            keyboards.clearPressedKeys();
        }
        sounding.clear();
        waiting.clear();
        onDrained = null;
        view.invalidate();
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (!paused) {
            clock += (now - lastClock) * speed;
        }
        lastClock = now;
    }

    private void onFrame() {
        advance();
        for (Iterator<Object[]> it = falling.iterator(); it.hasNext() && (!paused || !waiting.isEmpty()); ) {
            Object[] item = it.next();
            if ((double) item[1] > clock) {
                break;
            }
            it.remove();
            if (item[0] != null) {
                arrive((MidiNoteEvent) item[0]);
            }
        }
        view.invalidate();
        if (onDrained != null && falling.isEmpty() && waiting.isEmpty()) {
            onDrained.run();
            onDrained = null;
        }
        if (!paused) {
            handler.postDelayed(frame, 20L);
        }
    }

    private boolean isUserPart(int track) {
        return handMode == 1 ? track <= 1 : handMode == 2 ? track == 1 : handMode == 4 ? track == 2 : track == 0;
    }

    /** A note reached the keyboard. */
    private void arrive(MidiNoteEvent note) {
        if (keyboards == null) {
            return;
        }
        int key = note.noteNumber;
        if (note.getCommand() != 9) {
            if (sounding.remove(key)) {
                keyboards.stopKey(key);
            } else if (!waiting.contains(key)) {
                keyboards.clearKeyHighlight(key);
            }
            return;
        }
        int autoPlay = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("AUTOPLAY_S1", 0);
        boolean mine = isUserPart(note.track);
        if (autoPlay == 1 || autoPlay == 0 && !mine) {
            keyboards.startKeyWithVelocity(key, note.getVelocity());
            sounding.add(key);
        } else if (mine) {
            keyboards.highlightKey(key);
            if (key < keyboards.leftKey || key > keyboards.rightKey) {
                callback.onScrollToKey(Math.max(0, KeyBoards.noteToKeyIndex(key) - keyboards.visibleWhiteKeys / 2));
            }
            if (autoPlay == 2) {
                waiting.add(key);
                pause();
                callback.onPlaybackState(true);
            }
        }
    }

    private final class NotesView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        NotesView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float keyWidth = (float) getWidth() / keysCount;
            for (Object[] item : falling) {
                float y = (float) (1 - ((double) item[1] - clock) / FALL_MS) * getHeight();
                MidiNoteEvent note = (MidiNoteEvent) item[0];
                if (note == null) {
                    paint.setColor(0x33FFFFFF);
                    canvas.drawLine(0, y, getWidth(), y, paint);
                } else if (note.getCommand() == 9) {
                    int pitch = (note.noteNumber + 9) % 12;
                    boolean black = pitch == 1 || pitch == 3 || pitch == 6 || pitch == 8 || pitch == 10;
                    float left = KeyBoards.noteToKeyIndex(note.noteNumber) * keyWidth - offsetX
                            - (black ? keyWidth * 0.3F : 0);
                    float right = left + keyWidth * (black ? 0.6F : 1F);
                    paint.setColor(HAND_COLORS[Math.max(0, Math.min(2, note.track))]);
                    if (useNoteRect) {
                        canvas.drawRect(left, y - keyWidth, right, y, paint);
                    } else {
                        canvas.drawRoundRect(left, y - keyWidth, right, y, keyWidth / 2, keyWidth / 2, paint);
                    }
                }
            }
        }
    }
}
