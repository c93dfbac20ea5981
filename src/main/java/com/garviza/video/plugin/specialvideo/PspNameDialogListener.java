/*
 * Checks the name typed in the preset name dialog. An acceptable name is written onto the stored
 * preset info and saved through the fragment's presenter, along with the text given at
 * construction. Any button other than OK just closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.pspcontrol.PspNameDialog;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PspNameDialogListener implements PspNameDialog.Listener {
    final SpecialVideoFragment fragment;
    final Psp_PspInfo info;
    final String text;

    PspNameDialogListener(SpecialVideoFragment fragment, Psp_PspInfo pspPspInfo, String str) {
        this.fragment = fragment;
        this.info = pspPspInfo;
        this.text = str;
    }

    @Override
    public void onDialogClick(PspNameDialog dialog, View v, PspNameDialog.DialogButton btn, String input) {
        if (btn == PspNameDialog.DialogButton.OK) {
            // The checks run in this order: longer than 8 characters, then empty, then exactly one
            // newline. A failure only shows a toast and leaves the dialog open for another try.
            // For example "abcdefghi" (9) is rejected, while "abc" passes all three checks.
            if (input.length() > 8) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.psp_set_name_tip);
            } else if (input.length() == 0) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.psp_set_name_min_tip);
            } else if (input.contentEquals("\n")) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.set_name_error);
            } else {
                // The name is set on the shared info object before saving, and the dialog closes
                // only after a save was started.
                info.setPsp_name(input);
                fragment.pspPresenter.savePsp(fragment.deviceId, 1, info, false, false, false, text);
                dialog.dismiss();
            }
        } else {
            // Cancel and any other non-OK button close the dialog without saving, and the stored
            // info keeps its old name.
            dialog.dismiss();
        }
    }
}
