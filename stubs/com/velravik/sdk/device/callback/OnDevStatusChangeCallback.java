package com.velravik.sdk.device.callback;

/** Stand-in for the camera SDK's hook told when a camera's status changes. */
public interface OnDevStatusChangeCallback {
    int onDevStatusChanged(int devId, int status);
}
