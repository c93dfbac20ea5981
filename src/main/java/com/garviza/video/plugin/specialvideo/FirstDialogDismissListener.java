/*
 * When its dialog is dismissed, releases the SD date picker and clears fragment.sdDatePicker, so
 * the fragment no longer holds the released picker.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

class FirstDialogDismissListener implements DialogInterface.OnDismissListener {

    final SpecialVideoFragment2 fragment;

    FirstDialogDismissListener(SpecialVideoFragment2 specialVideoFragment2) {
        super();
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Release runs before the field is nulled, while the picker is still reachable.
        fragment.sdDatePicker.release();
        fragment.sdDatePicker = null;
    }
}
