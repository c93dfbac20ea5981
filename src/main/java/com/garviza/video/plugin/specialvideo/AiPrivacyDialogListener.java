package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Agreeing to the AI services accepts the account's AI agreement; refusing loads the camera without them. */
class AiPrivacyDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoActivity activity;

    AiPrivacyDialogListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            activity.aiProtocolPresenter.acceptAIProtocol();
        } else {
            activity.onQueryFailed();
        }
    }
}
