/*
 * Only the OK button acts. Other buttons fall through, and this listener never dismisses the
 * dialog itself.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** OK leaves the talk or recording for the camera's settings. */
class SettingConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    SettingConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        // The button is compared by identity with the enum constant, so a null button is ignored
        // as well.
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.openSettings();
        }
    }
}
