package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's motion-tracking state. */
public enum MotionTrackStatus {
    OPEN, CLOSE
}
