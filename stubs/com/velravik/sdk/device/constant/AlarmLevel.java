package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's sensitivity of a camera's motion or sound alarm. */
public enum AlarmLevel {
    Close, Low, Medium, High
}
