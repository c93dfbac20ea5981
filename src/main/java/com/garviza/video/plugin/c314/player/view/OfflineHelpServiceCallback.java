package com.garviza.video.plugin.c314.player.view;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Once the host's service is bound, asks the host to open its offline help page for the camera;
 * a failed bind is only logged.
 */
class OfflineHelpServiceCallback implements ICallback {
    final PlayerControllerView view;

    OfflineHelpServiceCallback(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        SmarthomeManager2.getInstance().openHostOfflineHelp(new JumpHelpCallback(this));
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.e("PlayerControllerView", "offline help, bind failed: " + code + " " + msg);
    }
}
