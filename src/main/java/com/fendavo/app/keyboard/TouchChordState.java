/*
 * Cell and sounding notes of one pointer; -1 and null mean none.
 */
package com.fendavo.app.keyboard;

public class TouchChordState {
   public int column = -1;
   public int row = -1;
   public int[] sounding = null;
}
