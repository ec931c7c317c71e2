package com.fendavo.app.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One of the 88 keys (keyIndex 0 = A0). Positions are in full keyboard coordinates: white keys sit
 * on white slot leftX, black keys just after white slot rightX.
 */
public abstract class BaseKey {
    public static final String[] NOTE_NAMES = {"C", "D", "E", "F", "G", "A", "B"};
    public static final String[] FIRST_LABELS = {"Do", "Re", "Mi", "Fa", "Sol", "La", "Si"};
    public static final String[] SECOND_LABELS = {"1", "2", "3", "4", "5", "6", "7"};

    public final int keyIndex;
    public final int index;
    public final boolean isWhite;
    /** Set for keys of the white row (KeyBoardsUp/Down sort keys by it). */
    public final boolean flipped;
    public int whiteIndex;
    public boolean pressed;
    public boolean highlighted;
    public float x;
    public int y;
    public float width;
    public int height;
    public int track = -1;
    public int source;
    public int leftX;
    public int rightX;
    public int whiteOffset;
    public int blackOffset;
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BaseKey(int keyIndex, boolean isWhite) {
        this.keyIndex = keyIndex;
        this.index = keyIndex;
        this.isWhite = isWhite;
        this.flipped = isWhite;
    }

    public abstract void draw(Canvas canvas, float keySize, int labelMode, int showLabels);

    public abstract void layout(int left, int top, int right, int bottom, int parentHeight, float keyWidth);

    public void release() {
        pressed = false;
    }

    public void updateLayout(int leftKey, int leftWhiteKey, int rightKey, int rightWhiteKey, int viewHeight, float keyWidth) {
        whiteOffset = leftX;
        blackOffset = rightX;
        layout(leftKey, 0, rightKey, viewHeight, viewHeight, keyWidth);
    }
}
