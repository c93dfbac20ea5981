package com.velravik.sdk.platform.constant.device;

/** Stand-in for the camera SDK's subscription kinds of an added camera. */
public enum SubscripType {
    SUPPORT_SUBSCRIPTION
}
