package com.velravik.player.listener;

import com.velravik.sdk.device.constant.PTZ;

/** Hears a pan-tilt move made by touching the picture, as seen on screen. */
public interface OnScreenTouchListener {
    void onPtz(PTZ ptz);

    void onPtzFeedback(PTZ ptz);
}
