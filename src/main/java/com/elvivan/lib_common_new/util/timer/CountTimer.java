/*
 * Only declares the listener of a count-up timer; each callback receives a time in milliseconds.
 */
package com.elvivan.lib_common_new.util.timer;

/**
 * 正计时器；调用方目前只用到它的回调接口。
 */
public class CountTimer {
    public interface TimerListener {
        void onTick(long currentTimeMills);

        void onPause(long currentTimeMills);

        void onResume(long currentTimeMills);

        void onReset(long currentTimeMills);

        void onProgress(long currentTimeMills);
    }
}
