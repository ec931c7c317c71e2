/*
 * Callback for a horizontal offset with key range, and for per-key press changes.
 */
package com.fendavo.app.keyboard;

public interface KeyPressListener {
    void onKeyOffset(float offsetX, int keyRange);

    void onKeyPressed(int pressedKeyIndex, boolean pressed);
}
