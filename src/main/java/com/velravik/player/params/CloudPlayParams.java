package com.velravik.player.params;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;

/** What the player needs to play a camera's cloud records: the camera, the record and where in it (ms). */
public class CloudPlayParams {
    private final String deviceId;
    private final CloudRecordPlayInfo record;
    private final long playTime;
    private boolean cloudOpened;

    public CloudPlayParams(String deviceId, CloudRecordPlayInfo record, long playTime) {
        this.deviceId = deviceId;
        this.record = record;
        this.playTime = playTime;
    }

    public CloudRecordPlayInfo getRecord() {
        return record;
    }

    /** Where in the record that moment is, ms. */
    public long getOffset() {
        return Math.max(0, playTime - record.getStartTime());
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }
}
