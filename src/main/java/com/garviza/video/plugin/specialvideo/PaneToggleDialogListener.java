package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.player.presenter.PlayerView;
import com.zendanor.video.loading.ConfirmDialog;

class PaneToggleDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 fragment;

    PaneToggleDialogListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        // OK marks the player as talking when one exists, and calls onPspClick only while the pane
        // is visible. Other buttons just dismiss.
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            PlayerView playerView = this.fragment.player;
            if (playerView != null) {
                playerView.setTalking(true);
            }
            if (this.fragment.mPaneContainerView.getVisibility() == View.VISIBLE) {
                this.fragment.onPspClick();
            }
        }
        confirmDialog.dismiss();
    }
}
