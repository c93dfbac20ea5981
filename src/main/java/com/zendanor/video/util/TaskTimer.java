package com.zendanor.video.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Ticks on the main thread at a fixed interval. Type 2 reports the start time plus the time run
 * so far (a play clock); any other type reports only the time run so far.
 */
public class TaskTimer implements Runnable {

    public interface OnTickListener {
        void onTimerTick(long timestamp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int type;
    private long interval = 1000L;
    private long startTime;
    private long startedAt;
    private OnTickListener listener;

    public static TaskTimer create() {
        return new TaskTimer();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setListener(OnTickListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(this);
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(this, interval);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        handler.postDelayed(this, interval);
        if (listener != null) {
            listener.onTimerTick(type == 2 ? startTime + elapsed : elapsed);
        }
    }
}
