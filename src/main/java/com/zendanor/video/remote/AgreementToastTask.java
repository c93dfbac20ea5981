package com.zendanor.video.remote;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

/** Tells the user that a camera's call is not taken until the terms are agreed for it. */
class AgreementToastTask implements Runnable {
    final RemoteControlService.ControlBinder binder;
    final String deviceName;

    AgreementToastTask(RemoteControlService.ControlBinder binder, String deviceName) {
        this.binder = binder;
        this.deviceName = deviceName;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, BaseApplication.appContext.getString(R.string.voip_tos_not_agreed, deviceName));
    }
}
