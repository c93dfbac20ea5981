/*
 * Checks the name entered in the rename dialog. If it is accepted, the name is written into the
 * point info, that row is refreshed, and the change goes to the adapter's listener as action 1
 * with the save flag set. A rejected name shows a toast and leaves the dialog open, and any other
 * button just dismisses it.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.loading.EditDialog;
import com.zendanor.video.util.ToastUtil;

class RenameDialogListener implements EditDialog.EditDialogListener {
    final RenameClickListener clickListener;

    RenameDialogListener(RenameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onButtonClick(EditDialog editDialog, View view, EditDialog.EditButton button, String newPspName) {
        if (button == EditDialog.EditButton.OK) {
            // Checks run in order: a name longer than 8 chars, such as "ABCDEFGHI" with 9, is
            // rejected first, then an empty string, then a name that is exactly one newline, while
            // a newline inside longer text passes.
            if (newPspName.length() > 8) {
                ToastUtil.show(BaseApplication.appContext, R.string.psp_set_name_tip);
            } else if (newPspName.getBytes().length == 0) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
            } else if (newPspName.contentEquals("\n")) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_error);
            } else {
                clickListener.pspInfo.setPsp_name(newPspName);
                clickListener.adapter.notifyItemChanged(clickListener.position);
                if (clickListener.adapter.listener != null) {
                    clickListener.adapter.listener.onPspAction(1, clickListener.pspInfo, false, false, true, "");
                }
                editDialog.dismiss();
            }
        } else {
            editDialog.dismiss();
        }
        // This runs after every press, including rejected names that keep the dialog open, so the
        // keyboard mode returns to adjust-resize either way.
        Activity activity = (Activity) clickListener.adapter.mContext;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
