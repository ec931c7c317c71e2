/*
 * Draws one chord column as eight stacked cells plus the chord's display name. Cells with an entry
 * in `highlightMap` are blended toward a fixed color by their alpha. `onMeasure` derives the cell
 * height and corner radius that `onDraw` uses. `setChord` must run before the first draw, because
 * `onDraw` reads both `chord` and `chordName`. `PianoChordContentView.release` recycles
 * `cacheBitmap` and clears the highlights.
 */
package com.fendavo.app.keyboard;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class PianoChordItemView extends View {

    public PianoChord chord;
    public String chordName;
    public Paint bgPaint;
    public Paint highlightPaint;
    public Paint textPaint;
    public int cellHeight;
    public int viewWidth;
    public float cornerRadius;
    public int cellGap;
    public int horizontalMargin;
    public ArrayList<int[]> noteColumns;
    public Bitmap cacheBitmap;
    public KeyHighlightMap highlightMap;
    public ExecutorService executor;
    /**
     * Indexed by cell 0 to 7 in `onDraw`: the resting color of each cell and the start color of
     * its highlight blend.
     */
    public static final int[] highlightColors = new int[]{0, -3355910, -1447528, -2632042,
            -3816044, -4475070, -5132504, -5789938, -6447864};
    public float textSize;

    public PianoChordItemView(Context context) {
        super(context);
        initPaints();
    }

    public PianoChordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        // Flag 1 is `Paint.ANTI_ALIAS_FLAG`, which smooths the rounded rectangles and text.
        bgPaint = new Paint(1);
        highlightPaint = new Paint(1);
        textPaint = new Paint(1);
        highlightMap = new KeyHighlightMap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int j = 0; j < 8; ++j) {
            RectF bounds;
            // Cell 0 is drawn only when highlighted, which leaves the top cell blank under the
            // chord name. Progress is alpha/256, so alpha 128 blends halfway from the cell's color
            // to the fixed end color.
            if (highlightMap.hasHighlight(j) && highlightMap.getHighlight(j).alpha > 0) {
                KeyHighlight keyHighlight = highlightMap.getHighlight(j);
                float progress = (float) keyHighlight.alpha / 256.0F;
                Integer colorValue = (Integer) new ArgbEvaluator().evaluate(progress, highlightColors[j], -259487608);
                highlightPaint.setColor(colorValue);
                bounds = keyHighlight.bounds;
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, highlightPaint);
            } else if (j != 0) {
                bgPaint.setColor(highlightColors[j]);
                bounds = new RectF();
                // With `cellHeight` 50 and `cellGap` 4, cell 2 spans 100 to 146; the gap separates
                // it from the next cell.
                bounds.top = cellHeight * j;
                bounds.bottom = cellHeight * (j + 1) - cellGap;
                bounds.left = horizontalMargin;
                bounds.right = viewWidth - horizontalMargin;
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
            }
        }

        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = textPaint.measureText(chordName);
        float textX = (viewWidth - textWidth) / 2.0F;
        // The average character width stands in for the text height when centering in the top
        // cell. For example, height 60 and width 40 over 4 characters gives (60+10)/2 = 35.
        float textY = (float) (cellHeight + textWidth / (float) chordName.length()) / 2.0F;

        canvas.drawText(chord.getDisplayName(), textX, textY, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // Splits the height into eight equal cells, rounded: 420 px gives 52.5, which rounds to
        // 53.
        cellHeight = Math.round((float) viewHeight / 8.0F);
        cornerRadius = (float) viewWidth / 9.0F;
    }

    public void setChord(PianoChord chord) {
        this.chord = chord;
        chordName = chord.getDisplayName();
        buildNoteColumns();
        postInvalidate();
    }

    /**
     * Inserting at index 0 reverses the order. The three bass notes end at indexes 2, 1 and 0, and
     * transpositions 0 to 4 end at indexes 7 to 3. The bass array needs at least three entries.
     */
    public final void buildNoteColumns() {
        noteColumns = new ArrayList();

        for (int step = 0; step < 8; ++step) {
            if (step < 5) {
                noteColumns.add(0, chord.transpose(step));
            } else {
                noteColumns.add(0, new int[]{chord.getBassNotes()[step - 5]});
            }
        }

    }

    public static class KeyHighlightMap {

        /**
         * Keyed by cell index. A missing key means that cell is not highlighted.
         */
        public final SparseArray<KeyHighlight> highlights = new SparseArray();

        public void clearHighlights() {
            highlights.clear();
        }

        public boolean hasHighlight(int keyIndex) {
            return highlights.get(keyIndex) != null;
        }

        public KeyHighlight getHighlight(int keyIndex) {
            return (KeyHighlight) highlights.get(keyIndex);
        }

        public void putHighlight(int keyIndex, KeyHighlight highlight) {
            highlights.put(keyIndex, highlight);
        }
    }
}
