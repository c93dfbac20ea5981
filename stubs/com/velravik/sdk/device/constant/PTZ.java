package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's pan-tilt commands. */
public enum PTZ {
    MOVE_UP, MOVE_DOWN, MOVE_LEFT, MOVE_RIGHT, LOC, UNLOCK
}
