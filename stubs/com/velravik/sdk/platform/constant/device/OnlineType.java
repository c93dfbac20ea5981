package com.velravik.sdk.platform.constant.device;

/** Stand-in for the camera SDK's online states of a camera. */
public enum OnlineType {
    OFFLINE, ONLINE, SLEEP, SUSPEND, OTHER
}
