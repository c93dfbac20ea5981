package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's weekdays of a plan, Sunday first. */
public enum Weekday {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

    public static Weekday[] everyday() {
        return values();
    }
}
