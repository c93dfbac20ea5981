package com.velravik.sdk.platform.constant.cloud;

/** Stand-in for the camera SDK's kind of a record: recorded all along, on an alarm, or an alarm's clip. */
public enum RecordType {
    NORMAL, ALARM, CLIPS
}
