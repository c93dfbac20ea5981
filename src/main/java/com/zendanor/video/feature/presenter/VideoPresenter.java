package com.zendanor.video.feature.presenter;

/** Keeps the clock of a playing video. */
public interface VideoPresenter {
    void setStartTime(long startTime);

    void stopVideo();
}
