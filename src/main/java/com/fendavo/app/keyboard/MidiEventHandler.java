package com.fendavo.app.keyboard;

import android.widget.ImageView;

import com.fendavo.app.R;

import midi.ChannelEvent;
import midi.ControlChangeEvent;
import midi.NoteOffEvent;
import midi.NoteOnEvent;

/**
 * Midi event handler for MainWindow
 * Handles MIDI events and converts them to keyboard actions
 */
public class MidiEventHandler {
    public final MainWindow mainWindow;

    public MidiEventHandler(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    /**
     * Handle pedal (sustain) events
     */
    public void handlePedal(ControlChangeEvent pedal) {
        // Controller 64 is the MIDI sustain pedal. Values from 0 to 64 read as up and 65 to 127 as
        // down. Other controllers are ignored.
        if (pedal.getControllerNumber() == 64) {
            mainWindow.pedalDown = pedal.getValue() > 64;
            ImageView pedalButton = mainWindow.sixthRightKey;
            if (pedalButton != null) {
                pedalButton.setImageResource(mainWindow.pedalDown ?
                    R.mipmap.action_bar_pedal_down :
                    R.mipmap.action_bar_pedal_up);
            }
            // Apply pedal state to keyboard
            mainWindow.applyPedal(mainWindow.pedalDown);
        }
    }

    /**
     * Handle key release events
     */
    public void handleKeyOff(NoteOffEvent noteOff) {
        // MIDI note 21 (A0) becomes keyIndex 0, and notes below 21 are passed on as negative
        // indices.
        int keyIndex = noteOff.noteNumber - 21;
        KeyBoards keyboard = mainWindow.keyboard;
        if (keyboard != null) {
            keyboard.stopKey(keyIndex);
        }
    }

    /**
     * Handle key press events
     */
    public void handleKeyOn(NoteOnEvent noteOn) {
        // This uses the same offset as note-off, so each on/off pair targets the same key.
        int keyIndex = noteOn.noteNumber - 21;
        KeyBoards keyboard = mainWindow.keyboard;
        if (keyboard != null) {
            keyboard.startKeyWithVelocity(keyIndex, noteOn.getVelocity());
        }
    }

    /**
     * Handle other channel events
     */
    public void handleOtherEvent(ChannelEvent event) {
    }
}
