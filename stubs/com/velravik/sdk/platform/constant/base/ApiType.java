package com.velravik.sdk.platform.constant.base;

/** Stand-in for the camera SDK's API family. */
public enum ApiType {
    VIDEO
}
