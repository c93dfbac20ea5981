package com.garviza.video.plugin.c314.call.view;

/** The live screen, told of the video calls of its camera that went unanswered. */
public interface ICallView {
    /** missedCount is 1 when the camera's last call went unanswered, 0 otherwise. */
    void onMissedLastVoip(int missedCount);

    void onCheckVoipStateError(Throwable throwable);
}
