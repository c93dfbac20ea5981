/*
 * Handles a confirm dialog from the second fragment: OK opens the guard settings through
 * openGuardSetting, and any other button does nothing more. The dialog is dismissed in every case.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class SecondFragmentDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 outer;

    SecondFragmentDialogListener(SpecialVideoFragment2 specialVideoFragment2) {
        super();
        this.outer = specialVideoFragment2;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton buttonType) {
        if (buttonType == ConfirmDialog.ConfirmButton.OK) {
            outer.openGuardSetting();
        }
        dialog.dismiss();
    }
}
