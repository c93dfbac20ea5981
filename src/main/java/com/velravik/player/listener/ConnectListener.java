package com.velravik.player.listener;

/** Hears a tap on a window's retry button, by the window's index. */
public interface ConnectListener {
    void onRetryClick(int index);

    /** How far a window's connection has come, 0 to 100. */
    default void onConnectProgress(int progress) {
    }
}
