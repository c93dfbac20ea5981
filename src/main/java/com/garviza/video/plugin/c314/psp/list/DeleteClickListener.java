/*
 * Click handler for the delete entry of a row's long-press popup. It builds a confirmation message
 * from the delete prompt and the point's name, stores the dialog on the adapter, shows it and
 * closes the popup.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.loading.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final PspAdapter adapter;
    final int position;
    final Psp_PspInfo pspInfo;

    DeleteClickListener(PspAdapter adapter, int position, Psp_PspInfo pspInfo) {
        this.adapter = adapter;
        this.position = position;
        this.pspInfo = pspInfo;
    }

    @Override
    public void onClick(View v) {
        // The position was captured when the popup opened; if the list has since shrunk past it,
        // the click does nothing.
        if (position < adapter.mDatas.size()) {
            AppLog.i(adapter.tag, "deleteRl onClick position: " + position);

            String message = adapter.mContext.getString(R.string.delete_sure) + pspInfo.getPsp_name() + "?";
            adapter.deleteDialog = ConfirmDialog.create(adapter.mContext)
                    .setMessage(message)
                    .setListener(new DeleteDialogListener(this));
            adapter.deleteDialog.show();
            adapter.popupWindow.dismiss();
        }

    }
}
