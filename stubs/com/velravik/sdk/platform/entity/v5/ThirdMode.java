package com.velravik.sdk.platform.entity.v5;

/** Stand-in for the camera SDK's third-party sign-in modes: by auth code or by token. */
public enum ThirdMode {
    CODE(1), TOKEN(2);

    private final int type;

    ThirdMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
