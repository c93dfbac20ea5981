package com.zendanor.video.playback.listener;

/** Hears taps on the player's windows: the tapped camera's id and window index, or a double tap. */
public interface ScreenClickListener {
    void onScreenClick(String deviceId, int index);

    void onScreenDoubleClick();
}
