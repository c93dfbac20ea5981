/*
 * Answers the floating-window audio question: OK sets the float view's audio off and any other
 * button sets it on. Both then show the floating window and close the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class FloatAudioDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    FloatAudioDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            // With no float view the audio choice is dropped, but the window is still shown.
            if (this.fragment.floatView != null) {
                this.fragment.floatView.setOpenAudio(false);
            }
        } else if (this.fragment.floatView != null) {
            this.fragment.floatView.setOpenAudio(true);
        }
        this.fragment.showFloatWindow();
        confirmDialog.dismiss();
    }
}
