/*
 * Calls SpecialVideoFragment2.openCloudOrder when OK is pressed on the reload dialog. Any other
 * button just closes it.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class ReloadDialogOkListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 fragment;

    ReloadDialogOkListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.openCloudOrder();
        }
        // Runs for every button, so the dialog always closes after the choice is handled.
        dialog.dismiss();
    }

}
