/*
 * Resolves a confirm dialog for the record loader: OK confirms using the stored label, any other
 * button cancels the operation, and the dialog is dismissed in both cases.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class PlayDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    final FragmentOwner owner;
    final String label;

    PlayDialogCallback(FragmentOwner owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton b) {
        if (b == ConfirmDialog.ConfirmButton.OK) {
            owner.fragment.sdRecordLoader.confirmWithName(label);
        } else {
            owner.fragment.sdRecordLoader.cancelOperation();
        }
        dialog.dismiss();
    }
}
