package com.velravik.sdk.platform.entity.cloud;

/** Stand-in for the camera SDK's cloud record to play. */
public class CloudRecordPlayInfo {
}
