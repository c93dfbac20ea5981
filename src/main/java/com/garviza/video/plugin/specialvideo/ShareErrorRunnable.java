package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

/** The new panorama did not reach the cloud: the camera's other users will not see it. */
class ShareErrorRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    ShareErrorRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.instance, R.string.panorama_share_failed);
    }
}
