/*
 * Error handler for the host device-list request; the failure is passed to the presenter's
 * handleThrowable.
 */
package com.zendanor.video.plug.presenter;

import rx.functions.Action1;

/** Goes to the presenter's common error handling. */
class PlugDeviceListErrorAction implements Action1<Throwable> {
    final DeviceViewPresenter presenter;

    PlugDeviceListErrorAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.handleThrowable(throwable);
    }
}
