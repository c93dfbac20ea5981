package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's detection sensitivity; the int value is what the camera keeps. */
public enum AlarmLevel {
    Close(0), Low(1), Medium(2), High(3);

    private final int intVal;

    AlarmLevel(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }

    public static AlarmLevel valueOf(int intVal) {
        for (AlarmLevel level : values()) {
            if (level.intVal == intVal) {
                return level;
            }
        }
        return Close;
    }
}
