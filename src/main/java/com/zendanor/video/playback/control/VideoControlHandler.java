package com.zendanor.video.playback.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velravik.player.screen.ScreenTarget;

/**
 * The manager's messages: what=0 captures the window's thumbnail into the message's "thumbPath"
 * for its "uniqueId" target; what=1 tells whether a capture is pending (arg1 0) or stopped (arg1 1).
 */
class VideoControlHandler extends Handler {
    private final VideoControlManager manager;
    boolean capturing;

    VideoControlHandler(VideoControlManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            capturing = msg.arg1 == 0;
        } else if (msg.what == 0 && capturing) {
            capturing = false;
            ScreenTarget target = (ScreenTarget) msg.getData().getSerializable("uniqueId");
            manager.player.capture(target, msg.getData().getString("thumbPath"), false, false);
        }
    }
}
