package com.zendanor.video.plug.presenter;

import com.garviza.video.plugin.c314.cache.DeviceIdCache;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import rx.functions.Action1;

/**
 * Keeps the records of the cameras the cloud described, so the next lookup can use the cache, and
 * routes the info by the main camera, whose cloud id CorrectDeviceIdFunc resolved.
 */
class CorrectDeviceIdAction implements Action1<PlugGetDeviceInfoListResult> {
    final DeviceViewPresenter presenter;
    final String[] deviceId;

    CorrectDeviceIdAction(DeviceViewPresenter presenter, String[] deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void call(PlugGetDeviceInfoListResult result) {
        if (result != null && result.getDevice(deviceId[0]) != null) {
            DeviceIdCache.getInstance().putDevice(result.getDevice(deviceId[0]));
        }
        presenter.handlePlugDeviceInfo(result, deviceId[0]);
    }
}
