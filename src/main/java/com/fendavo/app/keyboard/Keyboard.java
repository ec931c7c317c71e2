/*
 * Contract for a keyboard view: white-key counts, offset and key width, key lookup by index, a
 * channel value, listener registration and the backing View. It also holds shared 12-entry tables
 * indexed by semitone from C.
 */
package com.fendavo.app.keyboard;

import android.view.View;

public interface Keyboard {
    int getLeftWhiteKeyNum();

    int getRightWhiteKeyNum();

    int getVisibleWhiteKeyNum();

    float getOffsetX();

    float getKeyWidth();

    BaseKey getKey(int keyIndex);

    int getKeyboardChannel();

    void setKeyboardChannel(int value);

    void setOnPressKeyListener(KeyPressListener listener);

    void setOnMovedListener(KeyMovedListener listener);

    void setOnMultiplayListener(MultiPlayListener listener);

    View getView();

    public int getWhiteKeyIndex(int keyIndex);

    /**
     * Black key flags
     */
    public static final int[] BLACK_KEY_FLAGS = new int[]{0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0};
    /**
     * Each black semitone takes the ordinal of the white key below it: semitone 6 gives 3.
     */
    public static final int[] WHITE_KEY_INDEX = new int[]{0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};
    public static final int[] WHITE_KEY_SEMITONES = new int[]{0, 2, 4, 5, 7, 9, 11};
    public static final int[] MAJOR_SCALE_SEMITONES = new int[]{0, 2, 4, 5, 7, 9, 11};
    /**
     * Each black semitone takes the ordinal above it: semitone 1 gives 1. For white semitones both
     * tables agree.
     */
    public static final int[] KEY_TO_WHITE_COUNT = new int[]{0, 1, 1, 2, 2, 3, 4, 4, 5, 5, 6, 6};
}
