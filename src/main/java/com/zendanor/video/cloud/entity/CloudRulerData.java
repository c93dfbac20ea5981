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
}
