/*
 * Handles a confirm dialog: OK tells the fragment's record loader to carry out its pending
 * operation, and any button press closes the dialog.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class ConfirmDialogCallback implements ConfirmDialog.ConfirmDialogListener {

    final FragmentOwner owner;

    ConfirmDialogCallback(FragmentOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton b) {
        if (b == ConfirmDialog.ConfirmButton.OK) {
            owner.fragment.sdRecordLoader.confirmOperation();
        }
        dialog.dismiss();
    }
}
