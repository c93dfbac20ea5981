/*
 * Confirm-dialog handler that deletes one message, chosen by the adapter position captured when
 * the dialog was built.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

class SingleMessageDeleteListener implements ConfirmDialog.ConfirmDialogListener {

    final MessageNotifyFragment fragment;
    final int position;

    SingleMessageDeleteListener(MessageNotifyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDialogButton(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // The pending list is cleared first so it holds only this message, e.g. the row at
            // position 2; the position must still point to that row when OK is pressed.
            fragment.pendingDeleteMessages.clear();
            fragment.pendingDeleteMessages.add(fragment.adapter.getDataList().get(position));
            List<Long> l = new ArrayList<>();
            l.add(fragment.adapter.getDataList().get(position).getPushMsg().getCreateTime());
            fragment.presenter.deleteMessages(fragment.deviceId, l);
            fragment.showLoadingDialog();
        }
        dialog.dismiss();
    }
}
