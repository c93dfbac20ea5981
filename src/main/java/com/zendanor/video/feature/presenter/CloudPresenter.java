package com.zendanor.video.feature.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/** Asks the cloud about a camera's plan and the recordings to play. */
public interface CloudPresenter {
    void setData(String deviceId);

    void getCloudInfo(String deviceId, PushMsg pushMsg, long time);

    void getCloudRecordPlayInfo(PushMsg pushMsg, int mode);

    void retry();
}
