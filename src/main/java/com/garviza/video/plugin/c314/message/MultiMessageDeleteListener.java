/*
 * Confirm-dialog handler that deletes every message currently selected in MessageNotifyFragment.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.ArrayList;
import java.util.List;

class MultiMessageDeleteListener implements ConfirmDialog.ConfirmDialogListener {

    final MessageNotifyFragment fragment;

    MultiMessageDeleteListener(MessageNotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogButton(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // On OK, sends each selected message's push create time as the values to delete and
            // shows the loading dialog; the dialog closes for any button.
            List<Long> l = new ArrayList<>();
            for (AlarmMessage msg : fragment.selectedMessages) {
                l.add(msg.getPushMsg().getCreateTime());
            }
            fragment.presenter.deleteMessages(fragment.deviceId, l);
            fragment.showLoadingDialog();
        }
        dialog.dismiss();
    }
}
