/*
 * A confirm dialog listener that, on OK, opens the warning record list for the captured label,
 * push message and position; any button closes the dialog. These three values are fixed at
 * construction, so each dialog needs its own instance.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.loading.ConfirmDialog;

class PushMsgDialogCallback implements ConfirmDialog.ConfirmDialogListener {

    final FragmentOwner owner;
    final String label;
    final PushMsg pushMsg;
    final int position;

    PushMsgDialogCallback(FragmentOwner owner, String label, PushMsg pushMsg, int position) {
        this.owner = owner;
        this.label = label;
        this.pushMsg = pushMsg;
        this.position = position;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton b) {
        if (b == ConfirmDialog.ConfirmButton.OK) {
            owner.fragment.startWarnRecordList(label, pushMsg, position);
        }
        dialog.dismiss();
    }
}
