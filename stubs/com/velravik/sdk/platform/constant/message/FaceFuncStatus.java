package com.velravik.sdk.platform.constant.message;

/** Stand-in for the camera SDK's face-recognition switch states. */
public enum FaceFuncStatus {
    OFF(0), ON(1);

    private final int value;

    FaceFuncStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
