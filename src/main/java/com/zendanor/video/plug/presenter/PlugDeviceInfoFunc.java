package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;

import rx.Observable;
import rx.functions.Func1;

/** Once the camera's gallery is known, asks the cloud about the camera. */
class PlugDeviceInfoFunc implements Func1<GetDeviceGalleryIdResult, Observable<PlugGetDeviceInfoResult>> {
    final DeviceViewPresenter presenter;
    final int appid;
    final String cloudToken;
    final String deviceId;

    PlugDeviceInfoFunc(DeviceViewPresenter presenter, int appid, String cloudToken, String deviceId) {
        this.presenter = presenter;
        this.appid = appid;
        this.cloudToken = cloudToken;
        this.deviceId = deviceId;
    }

    @Override
    public Observable<PlugGetDeviceInfoResult> call(GetDeviceGalleryIdResult result) {
        return presenter.cloudApi.getPlugDeviceInfo2(appid, cloudToken, deviceId);
    }
}
