package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's media kinds. */
public enum DataType {
    AUDIO_DATA, VIDEO_DATA
}
