/*
 * Mutable touch record: key, pointer id (-1 unset), position and indices starting at 99.
 */
package com.fendavo.app.keyboard;

public class KeyState {
    public BaseKey key;
    public int pointerId = -1;
    public float position;
    public int minIndex = 99;
    public int maxIndex = 99;
}
