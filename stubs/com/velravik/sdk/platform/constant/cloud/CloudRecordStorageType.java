package com.velravik.sdk.platform.constant.cloud;

/** Stand-in for the camera SDK's kinds of cloud record storage. */
public enum CloudRecordStorageType {
    FILE_STORAGE
}
