/*
 * Adapts the count-up timer's listener: each of the five callbacks it overrides gets an empty
 * default body, so implementers override only what they need.
 */
package com.elvivan.lib_common_new.util.timer;

/**
 * CountTimer 回调
 */
public interface CountTimerCallback extends CountTimer.TimerListener {
    @Override
    default void onTick(long currentTimeMills) {

    }

    @Override
    default void onPause(long currentTimeMills) {

    }

    @Override
    default void onResume(long currentTimeMills) {

    }

    @Override
    default void onReset(long currentTimeMills) {

    }

    @Override
    default void onProgress(long currentTimeMills) {

    }
}
