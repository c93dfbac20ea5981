package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Acknowledging that the cloud kept no recording closes the alarm's page. */
class NoSaveClickListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;

    NoSaveClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        fragment.finishPage();
    }
}
