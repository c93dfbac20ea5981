package com.velravik.sdk.platform.constant.device;

/** Stand-in for the camera SDK's product lines a device function is made for. */
public enum ProductType {
    SYLPH, IPC, DV, DOORBELL, VISUAL_GARAGE_DOOR, NVR, DVR
}
