/*
 * Callback receiving the new and previous minimum and maximum key indices.
 */
package com.fendavo.app.keyboard;

public interface KeyPositionListener {
    void onPositionChanged(int mMinKeyIndex, int mMaxKeyIndex, int oldMinKeyIndex, int oldMaxKeyIndex);
}
