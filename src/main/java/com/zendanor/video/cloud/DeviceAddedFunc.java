package com.zendanor.video.cloud;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.GetDeviceAddedOnlineResult;

import rx.functions.Func1;

/** Picks the one camera's added/online state out of the cloud's answer for a one-id request. */
class DeviceAddedFunc implements Func1<GetDeviceAddedOnlineResult, DeviceAddedOnlineInfoV4> {
    final CloudApiImpl api;

    DeviceAddedFunc(CloudApiImpl api) {
        this.api = api;
    }

    @Override
    public DeviceAddedOnlineInfoV4 call(GetDeviceAddedOnlineResult result) {
        return result.getInfos().get(0);
    }
}
