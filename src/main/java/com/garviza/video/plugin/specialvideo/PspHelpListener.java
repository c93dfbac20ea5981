/*
 * Button handler for a GuideDialog: a click only dismisses the dialog it is given, without
 * touching the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.guide.GuideDialog;

class PspHelpListener implements GuideDialog.OnButtonClickListener {
    final SpecialVideoFragment fragment;

    PspHelpListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onClick(GuideDialog guideDialogBuilder) {
        guideDialogBuilder.dismiss();
    }
}
