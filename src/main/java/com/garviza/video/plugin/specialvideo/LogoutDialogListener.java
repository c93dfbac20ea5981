package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ExitUtil;

/**
 * Only OK logs out and exits. Any other button just dismisses the dialog.
 */
class LogoutDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoActivity activity;

    LogoutDialogListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            AppLog.log("SpecialVideoActivity", "onBackPressed erro !");
            // The cached user's login flag is cleared before ExitUtil.exit(), so the cache no
            // longer shows a logged-in user.
            UserCache.getCache().getUser().setLogin(false);
            ExitUtil.exit();
        }
        dialog.dismiss();
    }

}
