package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Backing out of the no-cloud-plan notice leaves the alarm's page. */
class CloudNotOpenCancelListener implements DialogInterface.OnCancelListener {
    private final WarnRecordFragment fragment;

    CloudNotOpenCancelListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.finishPage();
    }
}
