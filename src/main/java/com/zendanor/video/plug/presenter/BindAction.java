package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.result.device.AddDeviceResult;

import rx.functions.Action1;

/** A camera added to the account: the camera list is loaded again. */
class BindAction implements Action1<AddDeviceResult> {
    final DeviceViewPresenter presenter;

    BindAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AddDeviceResult result) {
        presenter.onRefresh();
    }
}
