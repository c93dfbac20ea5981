/*
 * Chains two asynchronous callbacks: a successful host bind starts a device room name lookup, and
 * RoomNameCallback handles its result. A failed bind only logs its error code, so no lookup is
 * started.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindHostCallback implements ICallback {
    final SpecialVideoActivity activity;

    BindHostCallback(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    public void onSuccess(int code, String msg, String tag) {
        // Both lookup arguments are read from the application singleton when the call is made. The
        // code, msg and tag of the success are not used.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).getDeviceRoomName(VelravikApplication.getInstance().getPushToken(), new RoomNameCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String msg, String tag) {
        LogUtil.s("SpecialVideoActivity", "MCSS update device room name bind host failed code = " + errorCode);
    }
}
