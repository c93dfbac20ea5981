/*
 * RxJava error action: any Throwable it receives produces only a fixed log message. The
 * throwable's details are not logged and the fragment is left untouched.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class PushStatusErrorAction implements Action1<Throwable> {
    final SpecialVideoFragment2 fragment;

    PushStatusErrorAction(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override // rx.functions.Action1
    public void call(Throwable throwable) {
        LogUtil.e("vendor-push", "get status err");
    }
}
