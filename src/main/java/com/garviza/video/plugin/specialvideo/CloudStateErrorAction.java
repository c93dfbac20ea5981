/*
 * Rx error callback for the cloud state result that logs a fixed error line under the plugin-push
 * tag; either SpecialVideoFragment or SpecialVideoFragment2 can be passed in, and both are stored
 * as a plain Fragment.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CloudStateErrorAction implements Action1<Throwable> {
    final androidx.fragment.app.Fragment fragment;

    CloudStateErrorAction(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    CloudStateErrorAction(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e("plugin-push", "erro getCloudStateResult :");
    }
}
