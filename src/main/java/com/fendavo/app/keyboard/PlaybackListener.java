/*
 * Callback interface with two argument-less methods, onStart and onStop.
 */
package com.fendavo.app.keyboard;

public interface PlaybackListener {
   void onStart();
   void onStop();
}
