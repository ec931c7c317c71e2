package com.fendavo.app.keyboard;

/**
 * Moves the keyboard toward white key target a third of the way per frame, then settles it with
 * an immediate scroll. Stops when the window has since moved elsewhere.
 */
public class ScrollRunnable implements Runnable {
    public final KeyBoards keyboards;
    public final float target;
    public final boolean immediate;

    public ScrollRunnable(KeyBoards keyboards, float target, boolean immediate) {
        this.keyboards = keyboards;
        this.target = target;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        if ((int) target != keyboards.leftWhiteKey) {
            return;
        }
        float goal = target * keyboards.keyWidth;
        float distance = goal - keyboards.offsetX;
        if (immediate || Math.abs(distance) < 1f) {
            keyboards.scrollTo(target, false, false);
            return;
        }
        keyboards.offsetX += distance / 3f;
        keyboards.invalidate();
        keyboards.postDelayed(this, 16);
    }
}
