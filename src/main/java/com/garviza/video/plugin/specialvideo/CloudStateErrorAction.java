package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;

import g.d.b_2;

class CloudStateErrorAction implements b_2<Throwable> {
    final SpecialVideoFragment2 fragment;

    CloudStateErrorAction(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    /**
     * Only logs a fixed line; a failed cloud state request changes nothing else.
     */
    @Override
    public void call(Throwable th) {
        LogUtil.e("plugin-push", "erro getCloudStateResult :");
    }
}
