package com.velravik.player.window;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;

/** Maps a move seen on screen to the move the camera makes, for how the camera is mounted. */
public class PtzFlip {

    /** A camera mounted upside down moves the other way on both axes. */
    public static PTZ flipPtz(PTZ ptz, FlipType orientation) {
        if (orientation != FlipType.FLIP) {
            return ptz;
        }
        switch (ptz) {
            case MOVE_LEFT:
                return PTZ.MOVE_RIGHT;
            case MOVE_RIGHT:
                return PTZ.MOVE_LEFT;
            case MOVE_UP:
                return PTZ.MOVE_DOWN;
            case MOVE_DOWN:
                return PTZ.MOVE_UP;
            default:
                return ptz;
        }
    }
}
