package com.velravik.player.listener;

/** Hears a tap on a window's retry button, by the window's index. */
public interface ConnectListener {
    void onRetryClick(int index);
}
