package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's kinds of login a host hands in: a login token. */
public enum AuthType {
    TOKEN
}
