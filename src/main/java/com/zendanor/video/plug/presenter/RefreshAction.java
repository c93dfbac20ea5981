/*
 * Success handler for reloading the account's cameras.
 */
package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

import rx.functions.Action1;

/** The account's camera list was loaded again. */
class RefreshAction implements Action1<List<Device>> {
    final DeviceViewPresenter presenter;

    RefreshAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<Device> devices) {
        // The loaded list is not passed on; the view is only told that the reload succeeded.
        presenter.view.onRefresh();
    }
}
