package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Acknowledging that the recording is not ready yet closes the alarm's page. */
class NoRecordPrepareClickListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;

    NoRecordPrepareClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        fragment.finishPage();
    }
}
