package com.fendavo.app.keyboard;

/** A keyboard view that PianoView hosts. */
public interface KeyboardGroup extends Keyboard {
}
