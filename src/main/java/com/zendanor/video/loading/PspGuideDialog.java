package com.zendanor.video.loading;

import android.content.Context;
import android.view.View;

/** A prompt with OK and cancel whose buttons report themselves as PspGuideDialog buttons. */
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
