package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Acknowledging that the cloud kept no recording closes the alarm's page. */
class NoRecordNoSaveClickListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;

    NoRecordNoSaveClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        fragment.finishPage();
    }
}
