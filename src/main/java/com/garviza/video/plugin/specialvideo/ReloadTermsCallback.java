package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.zendanor.video.ui.common.TosCallback;
import com.zendanor.video.util.LoadingUtil;
import com.zendanor.video.util.ToastUtil;

/**
 * Terms check after another camera was picked on the multi-camera screen: agreed terms load the
 * new camera, otherwise the terms are asked for first.
 */
class ReloadTermsCallback implements TosCallback {
    final SpecialVideoActivity activity;
    final String deviceUserType;

    ReloadTermsCallback(SpecialVideoActivity activity, String deviceUserType) {
        this.activity = activity;
        this.deviceUserType = deviceUserType;
    }

    @Override
    public void onTosStatus(boolean agreed, String version, String effectiveVersion) {
        AppLog.i("SpecialVideoActivity", "reload terms, role=" + deviceUserType + ", agreed=" + agreed);
        if (effectiveVersion == null) {
            ToastUtil.show(activity, R.string.tos_info_failed);
            LoadingUtil.dismiss();
        } else if (agreed) {
            activity.startLoadDevice();
        } else {
            activity.onTermOfServiceResult(activity.deviceUuid, effectiveVersion);
        }
    }
}
