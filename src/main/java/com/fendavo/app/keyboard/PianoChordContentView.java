/*
 * Builds the piano chord editing panel: it loads every chord variant from a bundled JSON asset
 * into one map per base note and lets three lists (base note, chord type, degree) pick the chord
 * that the chord-mode keyboard edits. List clicks, key touches and the two buttons all write into
 * shared selection state held by the adapters, `currentChordMap` and `complexMode`;
 * `getSelectedChord` reads that state back. Toggling the panel opens or closes the selection area
 * and, on close, saves the edited chord list to a file. In complex mode the piano view's height is
 * animated between zero and half this view's height so that it and the selection panel are not
 * both open.
 */
package com.fendavo.app.keyboard;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fendavo.app.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for both buttons, the item-click listener for all three lists and the
 * key-touch listener of the chord keyboard, so every selection change passes through this view.
 */
public class PianoChordContentView extends FrameLayout implements android.view.View.OnClickListener, AdapterView.OnItemClickListener, KeyTouchListener {

    public Context context;

    public LinearLayout selectView;

    public ListView baseChordList;
    public ListView childChordList;
    public ListView pitchDegreeList;
    public RelativeLayout chordModeContent;
    public ImageView scrollButton;
    public ImageView varyComplexButton;
    public ScrollView scrollView;
    /**
     * The index into this array is also the index into `chordMaps` and the base list position; for
     * example position 3 ("Eb") reads `chordMaps[3]`.
     */
    public String[] baseChordNames = {"C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B"};
    /**
     * Chord-type keys used both when parsing the asset and when looking up a chord list. Positions
     * 2 ("Dim") and 3 ("Aug") get special degree handling in `onItemClick`.
     */
    public String[] childChordNames = {"Maj", "Min", "Dim", "Aug", "Sus2", "Sus4", "5"};
    /**
     * Matched against each chord's `getRootName()` in `getSelectedChord` and `selectChord`.
     */
    public String[] pitchDegreeNames = {"0", "6", "7", "Maj7", "add9", "9", "6/9", "7#11"};
    /**
     * Filled by `loadChordData` with one type-to-chords map per base note. It is set to null by
     * `release`.
     */
    public HashMap<String, ArrayList<PianoChord>>[] chordMaps = new HashMap[baseChordNames.length];

    public ChordNameAdapter baseChordAdapter;
    public ChordTypeAdapter childChordAdapter;
    public PitchDegreeAdapter pitchDegreeAdapter;
    /**
     * The map for the currently chosen base note. It stays null until a base note is clicked or
     * touched, and `getSelectedChord` returns null while it is null.
     */
    public HashMap<String, ArrayList<PianoChord>> currentChordMap;
    public CanScrollView canScrollView;
    public PianoChordMode chordMode;
    public PianoView pianoView;
    public Keyboard keyBoards;
    /**
     * Divisor for the selection area's height in `onMeasure`.
     */
    public float heightRatio = 1.66f;
    public ObjectAnimator collapseAnimator;
    public ObjectAnimator expandAnimator;
    /**
     * When true, the piano view is shown at a non-zero height beside the chord keyboard. The
     * scroll and complex-mode buttons branch on it.
     */
    public boolean complexMode = false;

    public PianoChordContentView(Context context) throws Throwable {
        super(context);
        this.context = context;
        initLayout();
    }

    public PianoChordContentView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * Inflation must come first because `findViews` searches the inflated children. The type
     * adapter is attached only after the chord data has loaded without an exception.
     */
    public final void initLayout() throws Throwable {
        LayoutInflater.from(context).inflate(R.layout.piano_chord_mode_layout, this);
        this.setBackgroundResource(R.color.black);
        findViews();
        loadChordData();

        childChordAdapter = new ChordTypeAdapter(this);
        childChordList.setAdapter(childChordAdapter);
    }

    /**
     * Closes an open panel before installing the listener. The one object must implement both
     * `PianoChordMode.NoteListener` and `KeyBoards.RecordListener`, or a cast throws.
     */
    public void setEditListener(Object listener) throws Throwable {
        toggleChordPanel();
        if (listener != null) {
            chordMode.noteListener = (PianoChordMode.NoteListener) listener;
        }
        if (listener != null) {
            ((KeyBoards) keyBoards).recordTrack = (KeyBoards.RecordListener) listener;
        }
    }

    /**
     * Besides looking up views, this registers the piano's keyboard on channel 0 and wires every
     * listener to this object.
     */
    public final void findViews() {
        selectView = findViewById(R.id.piano_chord_select_view);
        baseChordList = findViewById(R.id.base_chord_list);
        childChordList = findViewById(R.id.child_chord_list);
        pitchDegreeList = findViewById(R.id.pitch_degree_list);
        scrollButton = findViewById(R.id.scroll_button);
        varyComplexButton = findViewById(R.id.vary_complex_mode);
        canScrollView = findViewById(R.id.can_scroll_view);
        chordMode = findViewById(R.id.chord_mode_keyboard);
        pianoView = findViewById(R.id.piano_with_chord);
        keyBoards = pianoView.getKeyboards();
        keyBoards.setKeyboardChannel(0);
        ((KeyBoards) keyBoards).registerKeyboard();
        scrollView = findViewById(R.id.scrollview);
        chordModeContent = findViewById(R.id.chord_mode_content);
        baseChordList.setOnItemClickListener(this);
        childChordList.setOnItemClickListener(this);
        pitchDegreeList.setOnItemClickListener(this);

        scrollButton.setOnClickListener(this);
        varyComplexButton.setOnClickListener(this);

        chordMode.setOnEditSelecterListener(this);

        baseChordAdapter = new ChordNameAdapter(this);
        baseChordList.setAdapter(baseChordAdapter);

        pitchDegreeAdapter = new PitchDegreeAdapter(this);
        pitchDegreeList.setAdapter(pitchDegreeAdapter);

        // The piano starts at zero height outside complex mode; `expandView` later animates it
        // open from 0.
        if (!complexMode) {
            pianoView.getLayoutParams().height = 0;
            pianoView.requestLayout();
        }
    }

    /**
     * Reads the whole asset in 1024-byte chunks, decodes it as UTF-8 and expects a root object
     * keyed by every base name, each holding an array for every type name. A missing key makes
     * `getJSONObject` or `getJSONArray` throw, which aborts `initLayout`. Both streams are closed
     * in `finally` even when parsing fails.
     */
    public final void loadChordData() throws Throwable {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = context.getAssets().open("pianochords/piano_chords.json");
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;

            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            JSONObject root = new JSONObject(baos.toString("UTF-8").trim());

            for (int i = 0; i < baseChordNames.length; i++) {
                JSONObject chromaticJSONObject = root.getJSONObject(baseChordNames[i]);
                HashMap<String, ArrayList<PianoChord>> typeMap = new HashMap<>();

                for (int j = 0; j < childChordNames.length; j++) {
                    JSONArray typeArray = chromaticJSONObject.getJSONArray(childChordNames[j]);
                    ArrayList<PianoChord> chordList = ChordDataStore.parseChords(typeArray.toString());
                    typeMap.put(childChordNames[j], chordList);
                }
                chordMaps[i] = typeMap;
            }
        } finally {
            if (is != null) {
                is.close();
            }

            if (baos != null) {
                baos.close();
            }
        }
    }

    public void requestChordLayout() {
        chordMode.requestLayout();
    }

    public void clearListeners() {
        chordMode.noteListener = null;
        ((KeyBoards) keyBoards).recordTrack = null;
    }

    /**
     * Frees each chord item's cached bitmap and highlights, clears the keyboard's lists, stops its
     * executor and unregisters the piano keyboard. Only the first `chordCount` children are
     * visited.
     */
    public void release() {
        for (int i = 0; i < this.chordMode.chordCount; ++i) {
            PianoChordItemView view = (PianoChordItemView) chordMode.getChildAt(i);
            if (view.cacheBitmap != null && !view.cacheBitmap.isRecycled()) {
                view.cacheBitmap.recycle();
                view.cacheBitmap = null;
            }

            if (view.highlightMap != null) {
                view.highlightMap.clearHighlights();
            }
        }

        if (this.chordMode.chordList != null) {
            this.chordMode.chordList.clear();
        }

        if (this.chordMode.touchStates != null) {
            this.chordMode.touchStates.clear();
        }

        if (this.chordMode.executor != null && !this.chordMode.executor.isShutdown()) {
            this.chordMode.executor.shutdown();
        }

        this.chordMaps = null;

        if (this.keyBoards != null) {
            ((KeyBoards) this.keyBoards).unregisterKeyboard();
        }
    }

    /**
     * Returns the first chord of the selected type whose root name equals the selected degree, or
     * null. For example, type index 1 and degree index 2 return the first "Min" chord whose
     * `getRootName()` is "7". It also returns null when no base note is chosen, the list is empty,
     * or nothing matches.
     */
    private PianoChord getSelectedChord() {
        if (currentChordMap == null) {
            return null;
        } else {
            int quality = childChordAdapter.selectedIndex;
            String qualityName = childChordNames[quality];
            ArrayList<PianoChord> chordList = currentChordMap.get(qualityName);
            if (chordList != null && !chordList.isEmpty()) {
                int rootPitch = pitchDegreeAdapter.selectedPosition;
                String rootName = pitchDegreeNames[rootPitch];
                Iterator<PianoChord> iterator = chordList.iterator();

                PianoChord chord;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    chord = iterator.next();
                } while (!chord.getRootName().equals(rootName));

                return chord;
            } else {
                return null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Outside complex mode this just toggles the panel. In complex mode with the panel closed,
        // the piano collapses with `autoClose` set, so the panel opens once the height reaches 0.
        // With the panel open, it closes the panel and re-expands the piano, so the two are never
        // both open.
        if (id == R.id.scroll_button) {
            try {
                if (!complexMode) {
                    togglePanel();
                } else if (!canScrollView.getIsOpen()) {
                    collapseView(new ViewHeightHolder(pianoView), true);
                } else {
                    togglePanel();
                    expandView(new ViewHeightHolder(pianoView));
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.vary_complex_mode) {
            try {
                // Leaving complex mode hides the piano, unless the panel was open, in which case
                // only the panel is closed. Entering it closes any open panel, expands the piano
                // and re-lays out the chord keyboard.
                if (complexMode) {
                    if (canScrollView.getIsOpen()) {
                        togglePanel();
                    } else {
                        collapseView(new ViewHeightHolder(pianoView), false);
                    }

                    complexMode = false;
                    varyComplexButton.setBackgroundResource(R.drawable.complex_piano_mode);
                } else {
                    if (canScrollView.getIsOpen()) {
                        togglePanel();
                    }

                    expandView(new ViewHeightHolder(pianoView));
                    complexMode = true;
                    varyComplexButton.setBackgroundResource(R.drawable.single_chord_mode);
                    requestChordLayout();
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        // Each branch updates its adapter's selection and pushes the resulting chord, if any, to
        // the chord keyboard.
        if (parentId == R.id.base_chord_list) {
            baseChordAdapter.selectedPosition = position;
            baseChordAdapter.notifyDataSetChanged();
            currentChordMap = chordMaps[position];
            PianoChord selectedChord = getSelectedChord();
            if (selectedChord != null) {
                chordMode.setEditChord(selectedChord);
            }
        } else if (parentId == R.id.child_chord_list) {
            childChordAdapter.selectedIndex = position;
            childChordAdapter.notifyDataSetChanged();
            // For "Dim", degree position 3 ("Maj7") is replaced by 2 ("7") and `lastPosition` is
            // set to 3. For "Aug", position 1 ("6") is replaced by 0 ("0") with `lastPosition` 1.
            // Every other type sets `lastPosition` to -1.
            if (position == 2) {
                pitchDegreeAdapter.lastPosition = 3;
                if (pitchDegreeAdapter.selectedPosition == 3) {
                    pitchDegreeAdapter.selectedPosition = 2;
                }
            } else if (position == 3) {
                pitchDegreeAdapter.lastPosition = 1;
                if (pitchDegreeAdapter.selectedPosition == 1) {
                    pitchDegreeAdapter.selectedPosition = 0;
                }
            } else {
                pitchDegreeAdapter.lastPosition = -1;
            }

            pitchDegreeAdapter.notifyDataSetChanged();
            PianoChord selectedChord = getSelectedChord();
            if (selectedChord != null) {
                chordMode.setEditChord(selectedChord);
            }
        } else if (parentId == R.id.pitch_degree_list && position != pitchDegreeAdapter.selectedPosition) {
            pitchDegreeAdapter.selectedPosition = position;
            pitchDegreeAdapter.notifyDataSetChanged();
            PianoChord selectedChord = getSelectedChord();
            if (selectedChord != null) {
                chordMode.setEditChord(selectedChord);
            }
        }
    }

    @Override
    public void onKeyTouch(int keyId, PianoChord chord) {
        selectChord(chord);
    }

    public void expandView(ViewHeightHolder viewHolder) {
        // Animates the "layoutHeight" property from 0 to half of this view's measured height over
        // 200 ms. For example, 800 px gives 400 px.
        expandAnimator = ObjectAnimator.ofInt(viewHolder, "layoutHeight", 0, getMeasuredHeight() / 2);
        expandAnimator.setDuration(200L);
        expandAnimator.setInterpolator(new AccelerateInterpolator());
        expandAnimator.start();
    }

    /**
     * Animates the layout height from its current value to 0. The listener toggles the panel on
     * reaching 0 only when `autoClose` is true.
     */
    public void collapseView(ViewHeightHolder viewHolder, boolean autoClose) {
        collapseAnimator = ObjectAnimator.ofInt(viewHolder, "layoutHeight", viewHolder.getLayoutHeight(), 0);
        collapseAnimator.setDuration(200L);
        collapseAnimator.addUpdateListener(new HeightAnimationListener(this, autoClose));
        collapseAnimator.setInterpolator(new AccelerateInterpolator());
        collapseAnimator.start();
    }

    /**
     * Acts only when the panel is open. It closes the panel and, in complex mode, re-expands the
     * piano.
     */
    public void toggleChordPanel() throws Throwable {
        if (canScrollView.getIsOpen()) {
            if (!complexMode) {
                togglePanel();
            } else {
                togglePanel();
                expandView(new ViewHeightHolder(pianoView));
            }
        }
    }

    /**
     * Opening scrolls by the negative measured height of `selectView` from 0. It then selects the
     * last chord (`getCurrentChordCount() - 1`) and enters edit state. Closing scrolls back by the
     * current scroll offset to 0, restores the selected item's background, clears the selection
     * with -1, leaves edit state and saves the chords.
     */
    public void togglePanel() throws Throwable {
        int index;
        if (!canScrollView.getIsOpen()) {
            canScrollView.a.startScroll(0, 0, 0, -selectView.getMeasuredHeight(), canScrollView.c);
            canScrollView.invalidate();
            canScrollView.b = true;
            index = chordMode.getCurrentChordCount() - 1;
            chordMode.selectChord(index);
            chordMode.setIsChordEditState(true);
            scrollButton.setBackgroundResource(R.drawable.piano_chord_scroll_up);
        } else {
            canScrollView.a.startScroll(0, canScrollView.getScrollY(), 0, -canScrollView.getScrollY(), canScrollView.c);
            canScrollView.invalidate();
            canScrollView.b = false;
            PianoChordItemView child = (PianoChordItemView) chordMode.getChildAt(chordMode.selectedIndex);
            if (child != null) {
                child.setBackgroundResource(R.drawable.piano_chord_item_bg);
                child.postInvalidate();
            }

            chordMode.selectedIndex = -1;
            chordMode.setIsChordEditState(false);
            scrollButton.setBackgroundResource(R.drawable.piano_chord_scroll_down);
            saveChordData();
        }
    }

    /**
     * Selects list entries by matching the chord's name, quality name and root name against the
     * three arrays. A value with no match leaves that list's selection unchanged.
     */
    public void selectChord(PianoChord touchChord) {
        String rootName = touchChord.getName();
        String typeName = touchChord.getQualityName();
        String degreeName = touchChord.getRootName();

        int i;
        for (i = 0; i < baseChordNames.length; ++i) {
            if (baseChordNames[i].equals(rootName)) {
                baseChordAdapter.selectedPosition = i;
                baseChordAdapter.notifyDataSetChanged();
                baseChordList.smoothScrollToPosition(i);
                currentChordMap = chordMaps[i];
            }
        }

        for (i = 0; i < childChordNames.length; ++i) {
            if (childChordNames[i].equals(typeName)) {
                childChordAdapter.selectedIndex = i;
                childChordAdapter.notifyDataSetChanged();
                childChordList.smoothScrollToPosition(i);
            }
        }

        for (i = 0; i < pitchDegreeNames.length; ++i) {
            if (pitchDegreeNames[i].equals(degreeName)) {
                pitchDegreeAdapter.selectedPosition = i;
                pitchDegreeAdapter.notifyDataSetChanged();
                pitchDegreeList.smoothScrollToPosition(i);
            }
        }

    }

    /**
     * Returns quietly when the keyboard has no chord list. Otherwise the whole list replaces the
     * file's contents.
     */
    public final void saveChordData() throws Throwable {
        ArrayList currentChordList = this.chordMode.getCurrentChordList();
        if (currentChordList == null) {
            return;
        }
        String path = ChordFileLocator.chordFilePath(context);
        if (path == null) {
            return;
        }

        ChordDataStore.writeChords(currentChordList, path);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int selectViewHeight = (int) ((float) height / heightRatio);
        selectView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(selectViewHeight, MeasureSpec.EXACTLY));
        chordModeContent.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public static class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {

        public final PianoChordContentView owner;
        public final boolean closeWhenZero;

        public HeightAnimationListener(PianoChordContentView owner, boolean closeWhenZero) {
            this.owner = owner;
            this.closeWhenZero = closeWhenZero;
        }

        // Closes the chord panel once the collapse animation reaches zero height.
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float pvhValue = ((Number) animation.getAnimatedValue()).floatValue();
            // The int animation ends exactly on its end value 0, so this test passes on the final
            // frame. `togglePanel` flips the panel from whatever state it is in.
            if (pvhValue == 0.0f && closeWhenZero) {
                try {
                    owner.togglePanel();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Exposes `setLayoutHeight` and `getLayoutHeight` so that `ObjectAnimator`'s "layoutHeight"
     * property resolves to them by reflection.
     */
    public static class ViewHeightHolder {

        public View view;

        public ViewHeightHolder(View view) {
            this.view = view;
        }

        /**
         * Writes the height into the existing layout params, then requests layout so the new
         * height takes effect.
         */
        public void setLayoutHeight(int height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
            view.invalidate();
        }

        public int getLayoutHeight() {
            return view.getLayoutParams().height;
        }
    }

    public static class ChordDataStore {

        /**
         * Each element must carry all six keys; `getString`, `getJSONArray` or `getInt` throw on a
         * missing or wrong-typed value, which fails the whole parse.
         */
        public static ArrayList<PianoChord> parseChords(String json) throws Exception {
            ArrayList<PianoChord> chords = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PianoChord chord = new PianoChord();
                chord.setName(o.getString("name"));
                chord.setDisplayName(o.getString("displayName"));
                chord.setRootName(o.getString("rootName"));
                chord.setQualityName(o.getString("qualityName"));
                chord.setNotes(ints(o.getJSONArray("notes")));
                chord.setBassNotes(ints(o.getJSONArray("bassNotes")));
                chords.add(chord);
            }
            return chords;
        }

        static int[] ints(JSONArray array) throws Exception {
            int[] values = new int[array.length()];
            for (int i = 0; i < values.length; i++) values[i] = array.getInt(i);
            return values;
        }

        /**
         * Writes the same six keys `parseChords` reads, so the saved file can be parsed back.
         * `FileWriter` overwrites any existing file, and try-with-resources closes it.
         */
        public static void writeChords(ArrayList<PianoChord> chords, String path) throws Exception {
            JSONArray array = new JSONArray();
            for (PianoChord c : chords) {
                array.put(new JSONObject().put("name", c.getName()).put("displayName", c.getDisplayName())
                        .put("rootName", c.getRootName()).put("qualityName", c.getQualityName())
                        .put("notes", new JSONArray(c.getNotes())).put("bassNotes", new JSONArray(c.getBassNotes())));
            }
            try (java.io.FileWriter writer = new java.io.FileWriter(path)) {
                writer.write(array.toString());
            }
        }
    }

    public static class ChordFileLocator {

        public static String chordFilePath(Context context) {
            // The file lives in the app-specific external files directory.
            return context.getExternalFilesDir(null) + "/chord_data.json";
        }
    }
}
