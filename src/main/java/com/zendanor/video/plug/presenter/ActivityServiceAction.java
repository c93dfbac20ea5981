package com.zendanor.video.plug.presenter;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;

import rx.functions.Action1;

/** Hands the first cloud offer open to the camera to the view; none when the list is empty. */
class ActivityServiceAction implements Action1<GetActivityServiceListResult> {
    final DeviceViewPresenter presenter;
    final String deviceId;

    ActivityServiceAction(DeviceViewPresenter presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetActivityServiceListResult result) {
        if (!result.getServices().isEmpty()) {
            presenter.view.onGetActivityService(result.getServices().get(0));
        }
    }
}
