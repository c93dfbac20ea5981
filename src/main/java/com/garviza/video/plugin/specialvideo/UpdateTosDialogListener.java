/*
 * Handles the answer to the updated-terms dialog for one device. The choice and the new terms
 * version go to the activity's terms presenter, and a refusal then ends the plug-in.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ExitUtil;

/** Answers the changed terms: agreeing keeps the new version for the camera, refusing closes the plug-in. */
class UpdateTosDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoActivity activity;
    final String deviceId;
    final String newVersion;

    UpdateTosDialogListener(SpecialVideoActivity activity, String deviceId, String newVersion) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.newVersion = newVersion;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        // Only the OK button counts as agreeing; any other button is read as a refusal.
        boolean agreed = button == ConfirmDialog.ConfirmButton.OK;
        // The answer is stored in both cases, and a refusal is stored before the exit.
        activity.termsPresenter.setAgreement(deviceId, agreed, newVersion);
        if (!agreed) {
            ExitUtil.exit();
        }
    }
}
