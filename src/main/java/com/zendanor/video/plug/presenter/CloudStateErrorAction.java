package com.zendanor.video.plug.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** A cloud state that could not be read counts as not recording to the cloud. */
class CloudStateErrorAction implements Action1<Throwable> {
    final DeviceViewPresenter presenter;

    CloudStateErrorAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error(DeviceViewPresenter.TAG, "getCloudState error", throwable);
        presenter.view.onCloudStateChanged(false);
    }
}
