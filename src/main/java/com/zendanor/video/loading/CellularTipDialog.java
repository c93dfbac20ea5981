package com.zendanor.video.loading;

import android.content.Context;

import com.garviza.video.plugin.R;

/** Asks before a call's video goes over mobile data: OK goes on, cancel stays off it. */
public final class CellularTipDialog {

    private CellularTipDialog() {
    }

    public static ConfirmDialog create(Context context) {
        return ConfirmDialog.create(context)
                .setMessage(R.string.cellular_call_tip)
                .setOkText(R.string.cellular_call_continue);
    }
}
