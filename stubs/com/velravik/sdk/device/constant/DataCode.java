package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's media codes. */
public enum DataCode {
    PCM, PCM_NOT_CONVERT_G711A, H265
}
