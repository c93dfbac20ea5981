package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's kinds of live stream. */
public enum LiveType {
    NORMAL
}
