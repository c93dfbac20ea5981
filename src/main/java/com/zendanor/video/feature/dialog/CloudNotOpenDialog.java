package com.zendanor.video.feature.dialog;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.zendanor.video.loading.ConfirmDialog;

/** Tells that the camera has no cloud-storage plan and offers to open one. */
public class CloudNotOpenDialog extends ConfirmDialog {

    public CloudNotOpenDialog(Context context) {
        super(context);
        setMessage(R.string.cloud_not_open_tip);
        setOkText(R.string.cloud);
    }

    /** Adds what a cloud-storage plan gives to the message. */
    public void showCloudIntroduction() {
        setMessage(getContext().getString(R.string.cloud_not_open_tip) + "\n" + getContext().getString(R.string.cloud_introduction));
    }
}
