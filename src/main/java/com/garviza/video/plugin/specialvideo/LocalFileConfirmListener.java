/*
 * Bridges a ConfirmDialog to FileExplore through whatever activity the fragment has when the
 * button is pressed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.loading.ConfirmDialog;

/**
 * Only OK opens the file browser. Every button, including OK, closes the dialog afterwards.
 */
class LocalFileConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    LocalFileConfirmListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            FileExplore.launch(this.fragment.getActivity());
        }
        // Dismissal comes after the launch, so the file browser is started before the dialog
        // closes.
        confirmDialog.dismiss();
    }
}
