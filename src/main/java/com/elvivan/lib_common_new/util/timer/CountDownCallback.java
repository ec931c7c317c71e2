/*
 * Adapts the countdown timer's listener: each of the six callbacks it overrides gets an empty
 * default body, so an implementer overrides only the events it needs.
 */
package com.elvivan.lib_common_new.util.timer;

/**
 * CountDownTimer 回调
 */
public interface CountDownCallback extends CountDownTimer.TimerListener {
    @Override
    default void onTick(long currentTimeMillis) {

    }

    @Override
    default void onPause(long currentTimeMillis) {

    }

    @Override
    default void onResume(long currentTimeMillis) {

    }

    @Override
    default void onReset(long currentTimeMillis) {

    }

    @Override
    default void onProgress(long currentTimeMillis) {

    }

    /**
     * The only callback here without a time argument; empty like the rest.
     */
    @Override
    default void onFinish() {

    }
}
