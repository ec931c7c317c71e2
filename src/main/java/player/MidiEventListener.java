package player;

import midi.MidiEvent;

/**
 * How SongPlayer and PracticeEngine talk to the learn screen. Positions are in ticks.
 */
public interface MidiEventListener {
    /** A song event is due: note on/off or a controller change. */
    void onMidiEvent(int device, MidiEvent event, MidiEvent extra, long timeMs);

    /** Playback has started. */
    void onReady(boolean completed, int data);

    /** The song reached its end (true), or stopped before it (false). */
    void onRestart(boolean restart);

    /** Once a beat, with the beat's number within its bar. */
    void onTick(int phase);

    /** The song position moved on. */
    void onProgress(double progress);

    /** The practice view was tapped. */
    void onPlayPauseToggle();

    /** The practice view is being dragged: pause (true) or resume (false). */
    void onPlaybackState(boolean playing);

    /** The practice view was dragged to this position. */
    void onSeek(double position);

    /** The drag on the practice view ended. */
    void onFinished();

    /** Show this key (index, 0 = A0) on the keyboard. */
    void onScrollToKey(int note);

    /** Fewer (-1) or more (1) keys. */
    void onKeyCountChange(int direction);

    /** Key width factor asked for by a pinch. */
    void onZoomChanged(float zoom);

    double getCurrentPosition();

    void seekTo(double beat);
}
