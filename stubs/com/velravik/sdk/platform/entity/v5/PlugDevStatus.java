package com.velravik.sdk.platform.entity.v5;

/** Stand-in for the camera SDK's relation of a camera to the signed-in account. */
public enum PlugDevStatus {
    ISMY, MAYBEMY, SHARE, VELRAVIK_SHARE, ISOTHER, ISOTHER_HAS_CLOUD;

    public int getType() {
        return ordinal();
    }
}
