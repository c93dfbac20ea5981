package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's ways to reach a camera. */
public enum ConnectWay {
    CMD
}
