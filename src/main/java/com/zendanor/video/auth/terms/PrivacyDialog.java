package com.zendanor.video.auth.terms;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.zendanor.video.view.dialog.VelravikAlertDialog;

/** Asks to agree to the terms of service and the privacy statement, or to another text given. */
public class PrivacyDialog extends VelravikAlertDialog {

    public PrivacyDialog(Context context) {
        super(context);
        setMessageRes(R.string.terms_of_service);
        setConfirmTextRes(R.string.privacy_agree);
        setCancelTextRes(R.string.privacy_disagree);
    }

    public static PrivacyDialog create(Context context) {
        return new PrivacyDialog(context);
    }

    public PrivacyDialog setContentRes(int resId) {
        setMessageRes(resId);
        return this;
    }

    /** The listener hears agree as OK and disagree as cancel. */
    public PrivacyDialog setOnAgreeListener(ConfirmDialogListener listener) {
        setOnDialogClickListener(listener);
        return this;
    }

    public PrivacyDialog setOnAgreeListener(OnDialogClickListener listener) {
        setOnDialogClickListener(listener);
        return this;
    }
}
