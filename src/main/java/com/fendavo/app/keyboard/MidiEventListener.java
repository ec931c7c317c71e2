/*
 * Callback that receives a KeySoundPlayer object through its onMidiEvent method.
 */
package com.fendavo.app.keyboard;

import sound.KeySoundPlayer;

public interface MidiEventListener {
    public void onMidiEvent(KeySoundPlayer midieve);
}
