/*
 * On dismissal of the cloud date picker dialog, releases fragment.cloudDatePicker and clears the
 * field. It mirrors FirstDialogDismissListener, which does the same for the SD picker.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

class SecondDialogDismissListener implements DialogInterface.OnDismissListener {
    final SpecialVideoFragment2 fragment;

    SecondDialogDismissListener(SpecialVideoFragment2 specialVideoFragment2) {
        super();
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.cloudDatePicker.release();
        fragment.cloudDatePicker = null;
    }
}
