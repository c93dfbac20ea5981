package com.zendanor.video.cloud.entity;

/** What the cloud says about a camera's recordings: the state of its plan. */
public class CloudRulerData {
    private final CloudOpenState cloudState;

    public CloudRulerData(CloudOpenState cloudState) {
        this.cloudState = cloudState;
    }

    public CloudOpenState getCloudState() {
        return cloudState;
    }

    /** The camera's cloud plan, and whether it counts as open. */
    private com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo serviceInfo;
    private boolean cloudOpened;
    /** The playback page's day, zoom, picked time (ms) and clip state, as it hands them to the player. */
    public int year;
    public int month;
    public int day;
    public int zoomLevel;
    public int timeRange;
    public long timeStamp;
    /** Days the date list offers, and the time (ms) whose day it marks picked. */
    public int dayCount = 7;
    public long playTime;
    public boolean clipsPlaying;
    public long clipsPlayableLen;
    private float scale;
    private int currentTime;
    private java.util.List<com.zendanor.video.core.record.RecordInfo> recordList;
    private com.velravik.player.params.CloudPlayParams playParams;

    public com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The picked second of the day. */
    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public java.util.List<com.zendanor.video.core.record.RecordInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(java.util.List<com.zendanor.video.core.record.RecordInfo> recordList) {
        this.recordList = recordList;
    }

    public com.velravik.player.params.CloudPlayParams getPlayParams() {
        return playParams;
    }

    public void setPlayParams(com.velravik.player.params.CloudPlayParams playParams) {
        this.playParams = playParams;
    }
}
