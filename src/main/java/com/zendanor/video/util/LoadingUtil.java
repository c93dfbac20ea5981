package com.zendanor.video.util;

import com.zendanor.video.loading.LoadingDialog;

/** Closes the loading dialog that is showing, if one is. */
public final class LoadingUtil {

    private LoadingUtil() {
    }

    public static void dismiss() {
        LoadingDialog dialog = LoadingDialog.getCurrent();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
