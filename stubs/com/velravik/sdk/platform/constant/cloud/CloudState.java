package com.velravik.sdk.platform.constant.cloud;

/** Stand-in for the camera SDK's cloud-recording state of a camera. */
public enum CloudState {
    NOT_OPENED, OPENED
}
