package com.velravik.sdk.platform.constant.base;

/** Stand-in for the camera SDK's client platforms. */
public enum AppType {
    ANDROID(1);

    private final int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
