package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;

import rx.functions.Action1;

/** Passes the camera's added and online state to the presenter. */
class DeviceInfoAction implements Action1<DeviceAddedOnlineInfoV4> {
    final DeviceViewPresenter presenter;

    DeviceInfoAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(DeviceAddedOnlineInfoV4 info) {
        presenter.handleDeviceAddedOnline(info);
    }
}
