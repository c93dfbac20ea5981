package com.zendanor.video.auth.terms;

import android.content.Context;

import com.garviza.video.plugin.R;

/** Asks to agree to terms of service that changed since the account agreed to them. */
public class TermsUpdateDialog extends PrivacyDialog {

    public TermsUpdateDialog(Context context) {
        super(context);
        setMessageRes(R.string.terms_updated);
    }

    public static TermsUpdateDialog create(Context context) {
        return new TermsUpdateDialog(context);
    }
}
