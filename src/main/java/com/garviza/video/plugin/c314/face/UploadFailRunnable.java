/*
 * Ends an upload attempt on UploadCaremaActivity by hiding its loading indicator and showing the
 * upload-failed toast.
 */
package com.garviza.video.plugin.c314.face;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class UploadFailRunnable implements Runnable{
    final UploadCaremaActivity activity;

    UploadFailRunnable(UploadCaremaActivity uploadCaremaActivity) {
        this.activity = uploadCaremaActivity;
    }
    @Override
    public void run() {
        activity.hideLoading();
        ToastUtil.show(activity, R.string.upload_face_failed);
    }
}
