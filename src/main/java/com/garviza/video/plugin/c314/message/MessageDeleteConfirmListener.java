/*
 * Handles the delete-confirmation dialog. On OK it collects the creation time of every selected
 * message, asks the presenter to delete them for the activity's uuid, and shows a loading dialog.
 * Any button closes the dialog.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.ArrayList;
import java.util.List;

class MessageDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final MessageDeleteActivity activity;

    MessageDeleteConfirmListener(MessageDeleteActivity msgDeleteActivity) {
        activity = msgDeleteActivity;
    }

    @Override
    public void onDialogButton(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            List<Long> times = new ArrayList<>();
            for (AlarmMessage msg : activity.selectedMessages) {
                // Creation times are what the delete call takes to identify messages; an empty
                // selection sends an empty list.
                times.add(msg.getPushMsg().getCreateTime());
            }
            activity.presenter.deleteMessages(activity.uuid, times);
            activity.showLoadingDialog();
        }
        confirmDialog.dismiss();
    }
}
