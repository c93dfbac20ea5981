/*
 * Handles a Throwable from an Rx stream by logging it under the SpecialVideoFragment tag and
 * showing the no-network toast on the application context, without closing the screen or touching
 * the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class OnlineCheckErrorAction implements Action1<Throwable> {
    final SpecialVideoFragment fragment;

    OnlineCheckErrorAction(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error("SpecialVideoFragment", "showVideoState  throwable", throwable);
        ToastUtil.showToast(BaseApplication.appContext, R.string.no_net);
    }
}
