package com.zendanor.video.loading;

import android.content.Context;
import android.view.View;

/** A confirm dialog's two buttons, OK and cancel, and the listener that hears which one was tapped. */
public class PspGuideDialog extends ConfirmDialog {

    public enum Button {
        OK, CANCEL
    }

    public interface OnDialogClickListener {
        void onDialogClick(PspGuideDialog dialog, View view, Button button);
    }

    public interface ButtonListener extends OnDialogClickListener {
    }

    public PspGuideDialog(Context context) {
        super(context);
    }
}
