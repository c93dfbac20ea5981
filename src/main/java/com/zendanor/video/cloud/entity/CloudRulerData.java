package com.zendanor.video.cloud.entity;

/** What the cloud says about a camera's recordings: the state of its plan. */
public class CloudRulerData extends com.zendanor.video.core.record.RulerData {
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
    /** The clip state the playback page hands to the player, beside its day, zoom and picked time (ms). */
    public boolean clipsPlaying;
    public long clipsPlayableLen;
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

    public com.velravik.player.params.CloudPlayParams getPlayParams() {
        return playParams;
    }

    public void setPlayParams(com.velravik.player.params.CloudPlayParams playParams) {
        this.playParams = playParams;
    }
}
