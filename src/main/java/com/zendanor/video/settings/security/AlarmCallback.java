package com.zendanor.video.settings.security;

/** Stages of a screen that shows the camera's guard state. */
public interface AlarmCallback {

    void onStreamStopped();

    void onLoadingDone();

    void onSecurityReady();
}
