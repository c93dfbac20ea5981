package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the recording was recycled closes the alarm's page. */
class RecycleDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    RecycleDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
