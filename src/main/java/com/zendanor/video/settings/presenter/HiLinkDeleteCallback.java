/*
 * Receives the result of the SmarthomeManager2 deleteDevice call that
 * SettingPresenterImpl.deleteHiLinkDeviceAndNotify starts, and turns it into the end of the
 * presenter's delete flow. Each branch logs the raw code, message and data through TraceLogger and
 * reports a trace that runs from the presenter's startTime to now. It then writes an AppLog line
 * and tells the presenter's view whether the delete failed or succeeded. The view call is skipped
 * when getView() returns null.
 */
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
     * Shared with the presenter: startTime and getView() are read from it when a callback runs,
     * not when this object is built.
     */
    final SettingPresenterImpl presenter;

    HiLinkDeleteCallback(SettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Traces the HiLink code as the result and passes it to the view as " -" + code.
     */
    @Override
    public void onFailure(int code, String msg, String data) {
        TraceLogger logger = TraceLogger.getInstance();
        logger.log("deleteDevice  删除华为平台关系DELETE onFailure i  " + code + "s  " + msg + "s1  " + data);
        logger.report(
                presenter.startTime,
                VelravikApplication.getInstance().getCurrentDeviceId(),
                UserCache.getCache().getUser().getUserDecryptId(),
                System.currentTimeMillis(),
                1,
                " deleteDevice",
                code);
        AppLog.error("SettingPresenterImpl", String.format(Locale.getDefault(), "hilink device delete fail, code = %d", code));
        if (presenter.getView() != null) {
            // The code becomes part of the view's text, so code 5 reaches onDeleteDeviceFailed as
            // " -5".
            presenter.getView().onDeleteDeviceFailed(" -" + code);
        }
    }

    /**
     * Success is traced with result 0 whatever the code.
     */
    @Override
    public void onSuccess(int code, String msg, String data) {
        TraceLogger logger = TraceLogger.getInstance();
        logger.log("deleteDevice  删除华为平台关系DELETE onSuccess i  " + code + "s  " + msg + "s1  " + data);
        logger.report(
                presenter.startTime,
                VelravikApplication.getInstance().getCurrentDeviceId(),
                UserCache.getCache().getUser().getUserDecryptId(),
                System.currentTimeMillis(),
                1,
                " deleteDevice",
                0);
        AppLog.error("SettingPresenterImpl", String.format(Locale.getDefault(), "hilink device deleted, code = %d", code));
        if (presenter.getView() != null) {
            presenter.getView().onDeleteDeviceSuccess();
        }
    }
}
