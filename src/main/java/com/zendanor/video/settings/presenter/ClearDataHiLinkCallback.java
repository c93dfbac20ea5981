package com.zendanor.video.settings.presenter;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

/** The host's answer to removing the camera after its data was cleared; the view is not told. */
class ClearDataHiLinkCallback implements ICallback {
    final SettingPresenterImpl presenter;

    ClearDataHiLinkCallback(SettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.error("SettingPresenterImpl", "hilink device delete after clear fail, code = " + code);
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.debug("SettingPresenterImpl", "hilink device deleted after clear, code = " + code);
    }
}
