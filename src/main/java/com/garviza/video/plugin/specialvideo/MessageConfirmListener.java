/*
 * OK opens SpecialVideoFourActivity from the fragment's activity, and any button, OK included,
 * then dismisses the dialog; other buttons change nothing else.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class MessageConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment outer;

    MessageConfirmListener(SpecialVideoFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            SpecialVideoFourActivity.start(outer.getActivity());
        }
        dialog.dismiss();
    }
}
