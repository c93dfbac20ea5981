package com.zendanor.video.feature.view;

/** A screen that takes screenshots and recordings of what it plays. */
public interface RecordView {
    /** Each second of a recording: its length so far as mm:ss, and the clip file. */
    void onRecordTime(String time, String path);

    void onRecordStopped(String time, String path);

    void onScreenshotSaved(String path);

    void onCaptureFailed();
}
