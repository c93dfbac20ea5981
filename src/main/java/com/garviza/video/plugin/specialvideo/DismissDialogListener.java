/*
 * Tip dialog listener for SpecialVideoFragment whose only action is to dismiss the guide dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.psp.list.GuideDialogBuilder;
import com.garviza.video.plugin.c314.psp.list.InputDialog;

class DismissDialogListener implements GuideDialogBuilder.TipDialogListener {
    final SpecialVideoFragment fragment;

    DismissDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    /**
     * Neither the view nor the pressed button is checked, so every button closes the dialog.
     */
    @Override
    public void onButtonClick(GuideDialogBuilder guideDialogBuilder, View view, InputDialog.DialogButton dialogButton) {
        guideDialogBuilder.dismiss();
    }
}
