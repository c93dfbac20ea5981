package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import async.functions.CallAction;

/**
 * Error path of the push status query. It only logs, so the switch keeps whatever it showed
 * before.
 */
class PushStatusErrorAction implements CallAction<Throwable> {
    final SpecialVideoFragment2 fragment;

    PushStatusErrorAction(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override // async.functions.CallAction
    public void call(Throwable throwable) {
        LogUtil.e("vendor-push", "get status err");
    }
}
