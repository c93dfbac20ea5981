package com.zendanor.video.settings.presenter;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.UserCache;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Locale;

/**
 * Description: 删除华为平台关系回调
 */
class HiLinkDeleteCallback implements ICallback {
    /**
     * Supplies startTime, so reported durations span from the start of deleteDevice2.
     */
    final SettingPresenterImpl presenter;

    HiLinkDeleteCallback(SettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Traces the HiLink code i as the result and passes it to the view as " -" + i.
     */
    @Override
    public void onFailure(int i, String s, String s1) {
        TraceLogger logger = TraceLogger.getInstance();
        logger.log("deleteDevice  删除华为平台关系DELETE onFailure i  " + i + "s  " + s + "s1  " + s1);
        logger.report(
                presenter.startTime,
                VelravikApplication.getInstance().getCurrentDeviceId(),
                UserCache.getCache().getUser().getUserDecryptId(),
                System.currentTimeMillis(),
                1,
                " deleteDevice",
                i);
        AppLog.error("SettingPresenterImpl", String.format(Locale.getDefault(), "hilink device delete fail, code = %d", i));
        // The view may already be detached when the HiLink call returns.
        if (presenter.getView() != null) {
            presenter.getView().onDeleteDeviceFailed(" -" + i);
        }
    }

    /**
     * Success is traced with result 0 whatever code i holds.
     */
    @Override
    public void onSuccess(int i, String s, String s1) {
        TraceLogger logger = TraceLogger.getInstance();
        logger.log("deleteDevice  删除华为平台关系DELETE onSuccess i  " + i + "s  " + s + "s1  " + s1);
        logger.report(
                presenter.startTime,
                VelravikApplication.getInstance().getCurrentDeviceId(),
                UserCache.getCache().getUser().getUserDecryptId(),
                System.currentTimeMillis(),
                1,
                " deleteDevice",
                0);
        AppLog.error("SettingPresenterImpl", String.format(Locale.getDefault(), "hilink device deleted, code = %d", i));
        if (presenter.getView() != null) {
            presenter.getView().onDeleteDeviceSuccess();
        }
    }
}
