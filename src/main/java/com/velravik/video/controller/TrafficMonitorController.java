/*
 * Runs one repeating main-thread task per stream id. Every second the task reads the app's total
 * received bytes and reports the rise since its previous read to that id's listener. startMonitor
 * replaces any task already under the same id, and stopMonitor cancels it. All tasks read the same
 * per-app counter, so each one reports the whole app's traffic.
 */
package com.velravik.video.controller;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;

/** Measures the app's received bytes once a second for each monitored stream and reports them. */
public final class TrafficMonitorController {
    private static final TrafficMonitorController INSTANCE = new TrafficMonitorController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> monitors = new HashMap<>();

    public static TrafficMonitorController getInstance() {
        return INSTANCE;
    }

    public void startMonitor(final String id, final TrafficMonitorHelper.TrafficListener listener) {
        // Stopping first keeps a second start for the same id from leaving two loops running.
        stopMonitor(id);
        Runnable tick = new Runnable() {
            // The baseline is taken when the monitor starts, so the first report covers the first
            // second.
            private long last = TrafficStats.getUidRxBytes(Process.myUid());

            @Override
            public void run() {
                long now = TrafficStats.getUidRxBytes(Process.myUid());
                // Clamped at zero, so a counter that goes down never gives a negative rate.
                listener.onTraffic(id, Math.max(0, now - last));
                last = now;
                // The task posts itself again, so the loop runs until stopMonitor removes it.
                handler.postDelayed(this, 1000);
            }
        };
        monitors.put(id, tick);
        handler.postDelayed(tick, 1000);
    }

    public void stopMonitor(String id) {
        Runnable tick = monitors.remove(id);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }
}
