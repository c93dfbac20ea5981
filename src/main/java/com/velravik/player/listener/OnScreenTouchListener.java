package com.velravik.player.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.window.ViewPort;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

/**
 * Hears a pan-tilt move made by touching the picture, as seen on screen, the picture's zoom and
 * where the camera then faces; each listener takes the ones it needs.
 */
public interface OnScreenTouchListener {
    default void onPtz(PTZ ptz) {
    }

    default void onPtzFeedback(PTZ ptz) {
    }

    default void onPtzStart(PTZ ptz) {
    }

    default void onPtzStop(PTZ ptz) {
    }

    /** The picture was zoomed; the view port holds the new zoom. */
    default void onScale(MotionEvent event, ViewPort viewPort) {
    }

    default void onScaleEnd() {
    }

    default PointF onDoubleTap(MotionEvent event, ViewPort viewPort) {
        return null;
    }

    /** The camera faces this way after a move. */
    default void onPtzPosition(GetDevDirectionResponse response) {
    }
}
