/*
 * Click handler for the rename entry of a row's popup. It opens an edit dialog filled with the
 * current name, forces the soft keyboard visible and closes the popup. RenameDialogListener
 * handles the entered name.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.loading.EditDialog;

class RenameClickListener implements View.OnClickListener {
    final PspAdapter adapter;
    final int position;
    final Psp_PspInfo pspInfo;

    RenameClickListener(PspAdapter adapter, int position, Psp_PspInfo pspInfo) {
        this.adapter = adapter;
        this.position = position;
        this.pspInfo = pspInfo;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the popup is still up, so a tap after it has closed is ignored.
        if (adapter.isPopupShowing()) {
            AppLog.i(adapter.tag, "renameRl onClick position: " + position);

            adapter.renameDialog = EditDialog.create(adapter.mContext)
                    .setListener(new RenameDialogListener(this));
            adapter.renameDialog.setText(adapter.mDatas.get(position).getPsp_pspInfo().getPsp_name());
            Activity activity = (Activity) adapter.mContext;
            // The keyboard mode is set before the dialog shows, and RenameDialogListener sets it
            // back to adjust-resize after any button press.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            adapter.renameDialog.show();
            adapter.renameDialog.showSoftInput();
            adapter.popupWindow.dismiss();
        }
    }
}
