package com.velravik.sdk.platform.constant.cloud;

/** Stand-in for the camera SDK's recording mode of a cloud plan: around the clock, or on alarms only. */
public enum ServiceRecordType {
    FULL_RECORD, ALERT_RECORD
}
