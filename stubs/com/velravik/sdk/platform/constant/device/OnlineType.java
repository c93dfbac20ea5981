package com.velravik.sdk.platform.constant.device;

/** Stand-in for the camera SDK's camera states. */
public enum OnlineType {
    ONLINE, OFFLINE, SLEEP, SUSPEND, OTHER
}
