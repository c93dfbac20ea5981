package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's kinds of camera. */
public enum DeviceType {
    IPC, FISH_EYE_IPC, IPC_HUB, NVR_NO_MIX_MULTI_CHANNEL
}
