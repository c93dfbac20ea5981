/*
 * Closes the missed-call dialog after acting on it. A ticked box saves no-remind through
 * callPresenter whichever button was pressed, and OK also opens the system screen for granting
 * this app the draw-over-other-apps permission.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.loading.MissedCallDialog;

class MissedCallDialogListener implements MissedCallDialog.OnDialogClickListener {
    final SpecialVideoFragment fragment;

    MissedCallDialogListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(MissedCallDialog missedCallDialog, View view, MissedCallDialog.Button button) {
        if (missedCallDialog.isChecked()) {
            this.fragment.callPresenter.saveNoRemind(this.fragment.getContext());
        }
        if (button == MissedCallDialog.Button.OK) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            // The "package:" URI makes the settings screen open at this app's own entry.
            intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
            this.fragment.getActivity().startActivity(intent);
        }
        missedCallDialog.dismiss();
    }
}
