package com.garviza.video.plugin.specialvideo;

/** What the live screen's activity asks of its video fragment: start the stream, and whether a talk or recording runs. */
public interface VideoControl {

    void startVideo();

    boolean isTalking();

    boolean isRecording();
}
