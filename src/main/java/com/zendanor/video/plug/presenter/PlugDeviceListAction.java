package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import rx.functions.Action1;

/** Routes the host cameras' info by the main camera's relation to the account. */
class PlugDeviceListAction implements Action1<PlugGetDeviceInfoListResult> {
    final DeviceViewPresenter presenter;
    final String deviceId;

    PlugDeviceListAction(DeviceViewPresenter presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void call(PlugGetDeviceInfoListResult result) {
        presenter.handlePlugDeviceInfo(result, deviceId);
    }
}
