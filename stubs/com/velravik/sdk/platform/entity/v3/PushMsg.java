package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/** Stand-in for the camera SDK's alarm message that the cloud pushes: which camera, when. */
public class PushMsg implements Serializable {
    private String pushId;
    private String deviceId;
    private long createTime;

    public PushMsg(String pushId, String deviceId, long createTime) {
        this.pushId = pushId;
        this.deviceId = deviceId;
        this.createTime = createTime;
    }

    public String getPushId() {
        return pushId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
