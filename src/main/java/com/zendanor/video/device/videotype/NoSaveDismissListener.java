package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the cloud kept no recording closes the alarm's page. */
class NoSaveDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    NoSaveDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
