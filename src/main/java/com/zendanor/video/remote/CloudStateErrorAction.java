package com.zendanor.video.remote;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/** Without the camera's cloud state, pushes are taken as off and the alarm opens nothing. */
class CloudStateErrorAction implements Action1<Throwable> {
    final RemoteControlService service;

    CloudStateErrorAction(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e("plugin-push", "getCloudState failed: " + LogUtil.codeOf(throwable));
        service.updateCloudState(null);
    }
}
