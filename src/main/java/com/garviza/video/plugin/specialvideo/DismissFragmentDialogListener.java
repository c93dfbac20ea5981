/*
 * Tip dialog listener for SpecialVideoFragment2 whose only action is to close the guide dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.psp.list.GuideDialogBuilder;
import com.garviza.video.plugin.c314.psp.list.InputDialog;

class DismissFragmentDialogListener implements GuideDialogBuilder.TipDialogListener {
    final SpecialVideoFragment2 fragment;

    DismissFragmentDialogListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    /**
     * The view and the pressed button are not checked, so any button press dismisses the dialog.
     */
    @Override
    public void onButtonClick(GuideDialogBuilder guideDialogBuilder, View view, InputDialog.DialogButton dialogButton) {
        guideDialogBuilder.dismiss();
    }
}
