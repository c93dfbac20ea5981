/*
 * On OK in the confirmation dialog, gathers the creation times of the fragment's selected messages
 * and asks the presenter to delete them for the fragment's device. It then shows a loading dialog.
 * Every button press dismisses the dialog.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.ArrayList;
import java.util.List;

class MessageNotifyDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final MessageNotifyFragment2 fragment;

    MessageNotifyDialogListener(MessageNotifyFragment2 msgNotifyFragment) {
        fragment = msgNotifyFragment;
    }

    @Override
    public void onDialogButton(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            List<Long> times = new ArrayList<>();
            for (AlarmMessage msg : fragment.selectedMessages) {
                // Times are the keys the delete call uses; an empty selection yields an empty
                // list.
                times.add(msg.getPushMsg().getCreateTime());
            }
            fragment.presenter.deleteMessages(fragment.deviceId, times);
            fragment.showLoadingDialog();
        }
        confirmDialog.dismiss();
    }
}
