package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.constant.cloud.CloudState;

import rx.functions.Action1;

/** Tells the view whether the opened camera records to the cloud. */
class CloudStateAction implements Action1<CloudState> {
    final DeviceViewPresenter presenter;

    CloudStateAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(CloudState state) {
        presenter.view.onCloudStateChanged(state == CloudState.OPENED);
    }
}
