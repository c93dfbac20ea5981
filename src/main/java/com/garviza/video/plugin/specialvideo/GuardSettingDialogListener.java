/*
 * Opens the fragment's guard settings when OK is pressed on the confirm dialog. Every button, OK
 * included, then dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class GuardSettingDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 fragment;

    GuardSettingDialogListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.openGuardSetting();
        }
        // Closes the dialog for all buttons, including after openGuardSetting.
        dialog.dismiss();
    }

}
