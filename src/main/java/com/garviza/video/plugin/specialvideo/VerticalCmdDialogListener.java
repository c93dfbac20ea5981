/*
 * Confirm dialog for a pending command on SpecialVideoFragment: OK sends the fragment's pendingCmd
 * through its command presenter, and any other button re-enables commands and hides the vertical
 * command layout.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class VerticalCmdDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    VerticalCmdDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            this.fragment.cmdPresenter.sendCmd(this.fragment.pendingCmd);
        } else {
            this.fragment.setCmdEnabled(true);
            // 8 is View.GONE.
            this.fragment.verticalCmdRl.setVisibility(8);
        }
        confirmDialog.dismiss();
    }
}
