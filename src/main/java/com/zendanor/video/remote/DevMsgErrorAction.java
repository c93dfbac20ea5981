package com.zendanor.video.remote;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/** A pushed alarm that could not be found opens nothing; the failure is logged. */
class DevMsgErrorAction implements Action1<Throwable> {
    final RemoteControlService service;

    DevMsgErrorAction(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e("plugin-push", "getDevMsgByMsgId failed: " + LogUtil.codeOf(throwable));
    }
}
