package com.velravik.video.controller;

/** What a traffic monitor reports to. */
public final class TrafficMonitorHelper {
    private TrafficMonitorHelper() {
    }

    /** Hears the app's received bytes per second while a stream plays. */
    public interface TrafficListener {
        void onTraffic(String id, long bytesPerSecond);
    }
}
