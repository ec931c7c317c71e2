/*
 * Counts down a fixed span on the main thread, calling the listener with the time left at each
 * interval and once at the end. The deadline is kept as an uptime instant, so each tick measures
 * the time left afresh instead of adding up intervals. Pause stores what is left, and resume sets
 * a new deadline from it. A lifecycle given to the constructor cancels the countdown on destroy.
 */
package com.elvivan.lib_common_new.util.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * 倒计时：从 millisInFuture 倒数到 0，每 countDownInterval 回调一次 onTick(剩余毫秒)，
 * 可暂停/继续；传入 lifecycle 时页面销毁即取消。
 */
public class CountDownTimer {
    /**
     * Main-looper handler, so every listener call arrives on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long countDownInterval;
    private TimerListener listener;
    private long remaining;
    private long endTime;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            // Reaching or passing the deadline finishes: remaining becomes 0, so a later resume
            // does nothing.
            if (left <= 0) {
                running = false;
                remaining = 0;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(left);
            // The last wait is cut to what is left: with 60000 ms and a 1000 ms interval, at 500
            // ms left the next run comes after 500 ms and finishes.
            handler.postDelayed(this, Math.min(countDownInterval, left));
        }
    };

    public CountDownTimer(Lifecycle lifecycle, long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.remaining = millisInFuture;
        if (lifecycle != null) {
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) cancel();
            });
        }
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void setCallback(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing a queued tick first keeps a restart from running two tick chains; start always
        // begins again from the full span.
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        endTime = SystemClock.uptimeMillis() + remaining;
        running = true;
        paused = false;
        handler.post(tick);
    }

    public void pause() {
        if (!running) return;
        handler.removeCallbacks(tick);
        running = false;
        paused = true;
        remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
        if (listener != null) listener.onPause(remaining);
    }

    public void resume() {
        // Ignored while counting or after finishing; before any start, remaining is the full span,
        // so resume alone begins a countdown.
        if (running || remaining <= 0) return;
        endTime = SystemClock.uptimeMillis() + remaining;
        running = true;
        paused = false;
        if (listener != null) listener.onResume(remaining);
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        paused = false;
        // onCancel is called only when a countdown was running; a cancel while paused just clears
        // the paused state.
        if (running) {
            running = false;
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
            if (listener != null) listener.onCancel(remaining);
        }
    }

    /** 0 before start and after finish or cancel, 1 while counting down, 2 while paused. */
    public int state() {
        return running ? 1 : paused ? 2 : 0;
    }

    public interface TimerListener {
        default void onTick(long millisUntilFinished) {
        }

        void onFinish();

        default void onPause(long millisUntilFinished) {
        }

        default void onResume(long millisUntilFinished) {
        }

        default void onReset(long millisUntilFinished) {
        }

        default void onProgress(long millisUntilFinished) {
        }

        default void onCancel(long millisUntilFinished) {
        }
    }
}
