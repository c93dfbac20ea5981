package com.velravik.sdk.platform.constant.deviceinfo;

/** Stand-in for the camera SDK's answer who added a camera. */
public enum AddedState {
    NOT_ADDED, SELF_ADDED, OTHER_ADDED
}
