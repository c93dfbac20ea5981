package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.zendanor.video.cloud.entity.CloudRulerData;

import java.util.List;

/** A page told by a CloudInfoPresenter of a camera's cloud plan. */
public interface CloudVideoView {
    void showCloudInfo(CloudRulerData cloudRulerData);

    /** The free plan: 1 when taken, with when it ends (ms) and how many days it gives. */
    void showFreeCloudGetState(int freeCloudState, long expireTime, int trialDays);

    void onDeviceCVRInfo(List<DeviceCVRInfo> deviceCVRInfoList);

    void onDeviceCVRInfoError(Throwable throwable);
}
