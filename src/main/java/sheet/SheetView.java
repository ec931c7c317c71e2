package sheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import midi.MidiNoteEvent;

/**
 * Sheet-music follow-along for learn mode's "sheet_music" setting: reads the notes of a MusicXML
 * file (.xml, or zipped .mxl) and shows their names in a row (or column), marking the note to
 * play next; each played note-on moves the mark on.
 */
public class SheetView {
    /** Told whether the sheet could be read. */
    public interface OnLoadListener {
        void onLoaded(boolean success);
    }

    private static final Pattern PITCH = Pattern.compile(
            "<step>([A-G])</step>\\s*(?:<alter>(-?\\d)</alter>\\s*)?<octave>(\\d)</octave>");

    private final boolean horizontalScroll;
    private final ArrayList<String> notes = new ArrayList<>();
    private final NotesView view;
    private Runnable reloadCallback;
    private int current;
    private boolean playing;
    private float scale = 1F;

    public SheetView(Context context, boolean horizontalScroll) {
        this.horizontalScroll = horizontalScroll;
        view = new NotesView(context);
    }

    public View getView() {
        return view;
    }

    /** Run when the view gets its size, to (re)load the sheet. */
    public void setReloadCallback(Runnable callback) {
        reloadCallback = callback;
    }

    public void load(String path, String assetsPath, float scale, OnLoadListener listener) {
        this.scale = scale;
        notes.clear();
        current = 0;
        try (InputStream in = new FileInputStream(new File(path))) {
            String xml;
            if (path.endsWith(".mxl")) {
                ZipInputStream zip = new ZipInputStream(in);
                ZipEntry entry;
                do {
                    entry = zip.getNextEntry();
                } while (entry != null && (entry.getName().startsWith("META-INF") || !entry.getName().endsWith("xml")));
                xml = entry == null ? "" : new Scanner(zip).useDelimiter("\\A").next();
            } else {
                xml = new Scanner(in).useDelimiter("\\A").next();
            }
            Matcher m = PITCH.matcher(xml);
            while (m.find()) {
                String alter = m.group(2) == null ? "" : m.group(2).startsWith("-") ? "b" : "#";
                notes.add(m.group(1) + alter + m.group(3));
            }
        } catch (Exception e) {
            notes.clear();
        }
        view.invalidate();
        listener.onLoaded(!notes.isEmpty());
    }

    public void onMidiNote(MidiNoteEvent note) {
        if (playing && note.getCommand() == 9 && current < notes.size()) {
            current++;
            view.invalidate();
        }
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    /** A beat passed: the view is redrawn so the mark stays in sight. */
    public void step() {
        view.invalidate();
    }

    public void reset() {
        current = 0;
        playing = false;
        view.invalidate();
    }

    public void release() {
        reset();
        notes.clear();
        reloadCallback = null;
    }

    private final class NotesView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        NotesView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (reloadCallback != null) {
                reloadCallback.run();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = 48 * scale * getResources().getDisplayMetrics().density;
            paint.setTextSize(cell / 2);
            // The marked note stays at the second place; earlier notes scroll out.
            for (int i = Math.max(0, current - 1); i < notes.size(); i++) {
                float along = (i - current + 1) * cell;
                paint.setColor(i == current ? 0xFFFF5A5F : 0xFF333333);
                canvas.drawText(notes.get(i), horizontalScroll ? along : cell / 4,
                        horizontalScroll ? cell : along + cell, paint);
            }
        }
    }
}
