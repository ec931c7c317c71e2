/*
 * Callback receiving a touched key index together with the current chord.
 */
package com.fendavo.app.keyboard;

public interface KeyTouchListener {
    void onKeyTouch(int keyIndex, PianoChord currentChord);
}
