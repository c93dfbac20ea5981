package com.zendanor.video.playback.listener;

/** Hears where the camera's pan-tilt points, in degrees, each time it is polled. */
public interface PtzListener {
    void onPtzPosition(int angleX, int angleY);
}
