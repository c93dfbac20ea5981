package com.zendanor.video.device.constant;

/** What a video screen plays: a camera's live stream, its cloud or SD-card records, or a clip file. */
public enum DeviceVideoType {
    ONLINE_IPC, ONLINE_NVR, CLOUD, CLOUD_SINGLE, DISK, RECORD, GARAGE, DOORBELL, IPC_HUB, ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN
}
