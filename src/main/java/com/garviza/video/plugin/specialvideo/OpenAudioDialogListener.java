package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class OpenAudioDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    OpenAudioDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    /**
     * OK turns player audio off and any other button turns it on. applyAudioSetting and dismiss
     * still run when there is no player.
     */
    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            if (this.fragment.videoPlayer != null) {
                this.fragment.videoPlayer.setOpenAudio(false);
            }
        } else if (this.fragment.videoPlayer != null) {
            this.fragment.videoPlayer.setOpenAudio(true);
        }
        this.fragment.applyAudioSetting();
        confirmDialog.dismiss();
    }
}
