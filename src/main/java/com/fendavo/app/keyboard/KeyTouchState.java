/*
 * MidiEvent built with a fixed 11 as its second constructor argument, adding accessors for the row
 * and column fields it inherits.
 */
package com.fendavo.app.keyboard;

import midi.MidiEvent;

public class KeyTouchState extends MidiEvent {
   public KeyTouchState(long tick, int channel, int data1, int data2) {
      super(tick, 11, channel, data1, data2);
   }

   public int getRow() { return this.row; }

   public int getColumn() { return this.column; }

   public void setRow(int row) { this.row = row; }

   public void setColumn(int column) { this.column = column; }
}
