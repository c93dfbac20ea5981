package com.zendanor.video.cloud.entity;

/** Where a camera's cloud-storage plan stands. */
public enum CloudOpenState {
    NOT_OPEN, HAS_EXPIRED, OPENED_NORMAL, NEAR_EXPIRE, NOT_SUPPORT
}
