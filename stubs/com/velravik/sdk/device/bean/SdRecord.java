package com.velravik.sdk.device.bean;

/** Stand-in for the camera SDK's entry of a camera's SD-card record list: from when to when (s), and whether an alarm started it. */
public class SdRecord {
    private final long startTime;
    private final long endTime;
    private final boolean alarm;

    public SdRecord(long startTime, long endTime, boolean alarm) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.alarm = alarm;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isAlarm() {
        return alarm;
    }
}
