/*
 * When OK is pressed, enables talking on the fragment's player if one exists. It then calls
 * onPspClick if the pane container is visible, and always dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class PaneDialogOkListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 fragment;

    PaneDialogOkListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // A null player is skipped, so the pane check still runs.
            if (fragment.player != null) {
                fragment.player.setTalking(true);
            }
            // onPspClick is called only while the pane is visible, and is skipped when the pane is
            // hidden or gone.
            if (fragment.mPaneContainerView.getVisibility() == View.VISIBLE) {
                fragment.onPspClick();
            }
        }
        dialog.dismiss();
    }

}
