/*
 * Wraps the base ConfirmDialog's listener so callers get this dialog type and its own Button enum
 * rather than ConfirmButton.
 */
package com.zendanor.video.view.dialog;

import android.content.Context;
import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** A confirm dialog whose listener hears which of its two buttons, OK or cancel, was tapped. */
public class VelravikAlertDialog extends ConfirmDialog {

    public enum Button {
        OK, CANCEL
    }

    public interface OnDialogClickListener {
        void onDialogClick(VelravikAlertDialog dialog, View view, Button button);
    }

    public VelravikAlertDialog(Context context) {
        super(context);
    }

    /**
     * The given listener is called only when a button is tapped, so it must be non-null by then.
     */
    public VelravikAlertDialog setOnDialogClickListener(final OnDialogClickListener listener) {
        setOnDialogClickListener(new ConfirmDialogListener() {
            @Override
            public void onDialogClick(ConfirmDialog dialog, View view, ConfirmButton button) {
                // Anything but ConfirmButton.OK is reported as CANCEL.
                listener.onDialogClick(VelravikAlertDialog.this, view, button == ConfirmButton.OK ? Button.OK : Button.CANCEL);
            }
        });
        // Returns this, so the call can be chained after construction.
        return this;
    }
}
