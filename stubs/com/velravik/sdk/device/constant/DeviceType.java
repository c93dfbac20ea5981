package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's kinds of camera. */
public enum DeviceType {
    IPC, FISH_EYE_IPC, IPC_HUB, NVR_NO_MIX_MULTI_CHANNEL, NVR_SPLIT, DVR_SPLIT, RING, NVR, GARAGE_DOOR_OPENER_WITH_CAMERA
}
