package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the cloud kept no recording closes the alarm's page. */
class NoRecordNoSaveDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    NoRecordNoSaveDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
