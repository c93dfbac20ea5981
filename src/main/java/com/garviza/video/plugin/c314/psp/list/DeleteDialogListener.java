/*
 * Confirms a preset delete from a ConfirmDialog: the stored click listener supplies the adapter,
 * the row position and the preset, and only OK acts.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** On OK the preset is dropped from the list and its owner told to delete it. */
class DeleteDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final DeleteClickListener clickListener;

    DeleteDialogListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onButtonClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        PspAdapter adapter = clickListener.adapter;
        // Any other button does nothing, and a position at or past the list's end, such as a row
        // already gone, removes nothing.
        if (button == ConfirmDialog.ConfirmButton.OK && clickListener.position < adapter.mDatas.size()) {
            adapter.mDatas.remove(clickListener.position);
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onPspAction(2, clickListener.pspInfo, false, false, false, "");
            }
        }
    }
}
