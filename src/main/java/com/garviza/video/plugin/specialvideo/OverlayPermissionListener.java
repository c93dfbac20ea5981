/*
 * Builds a settings intent for the current activity's package and starts it from the fragment on
 * OK. Other buttons are ignored, and this listener does not dismiss the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** OK opens the system page where this app may be allowed to draw over other apps. */
class OverlayPermissionListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    OverlayPermissionListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        // The null check skips the launch when the fragment has no activity, since the package
        // name is read from that activity.
        if (button == ConfirmDialog.ConfirmButton.OK && fragment.getActivity() != null) {
            fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + fragment.getActivity().getPackageName())));
        }
    }
}
