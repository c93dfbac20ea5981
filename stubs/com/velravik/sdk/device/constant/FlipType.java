package com.velravik.sdk.device.constant;

/** Stand-in for the camera SDK's picture orientations. */
public enum FlipType {
    UPRIGHT, FLIP
}
