package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.feature.dialog.CloudNotOpenDialog;
import com.zendanor.video.loading.ConfirmDialog;

/** Either answer to the no-cloud-plan notice leaves the alarm's page, which has nothing to play. */
class CloudNotOpenConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;
    private final CloudNotOpenDialog dialog;

    CloudNotOpenConfirmListener(WarnRecordFragment fragment, CloudNotOpenDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDialogClick(ConfirmDialog clicked, View view, ConfirmDialog.ConfirmButton button) {
        dialog.dismiss();
        fragment.finishPage();
    }
}
