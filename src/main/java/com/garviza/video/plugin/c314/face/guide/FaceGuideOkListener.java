/*
 * Click handler that dismisses the FaceGuideDialog it was built with, whatever view it is attached
 * to.
 */
package com.garviza.video.plugin.c314.face.guide;

import android.view.View;

/** Closes the face guide. */
class FaceGuideOkListener implements View.OnClickListener {
    final FaceGuideDialog dialog;

    FaceGuideOkListener(FaceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
