/*
 * Posted to the UI thread after a failed camera list fetch: it shows the activity's failure toast
 * and dismisses the loading indicator.
 */
package com.garviza.video.plugin.specialvideo;

import com.zendanor.video.util.LoadingUtil;

class CameraListFailureRunnable implements Runnable {
    final CameraListCallback outer;

    CameraListFailureRunnable(CameraListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.showHmsCodeFailedToast();
        LoadingUtil.dismiss();
    }
}
