/*
 * Before binding, stores accessId as the app's client secret, then binds SmarthomeManager2 with
 * itself as the callback. On a successful bind it starts VoipCallActivity with the camera's
 * serial, its name, the access id, a force-jump flag and an account type. If the bind fails the
 * call is only logged and no screen opens.
 */
package com.zendanor.video.remote.task;

import android.content.Intent;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.specialvideo.VoipCallActivity;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * A camera calls: the link to the host is bound (the call screen asks the host for an auth code and
 * reports to it), then the call screen opens for the camera and rings.
 */
public class VoipCallRunnable implements Runnable, ICallback {
    final String accessId;
    final String devSn;
    final String devName;

    public VoipCallRunnable(String accessId, String devSn, String devName) {
        this.accessId = accessId;
        this.devSn = devSn;
        this.devName = devName;
    }

    @Override
    public void run() {
        // Set before binding, so any later code that reads the app's client secret gets this
        // access id.
        VelravikApplication.getInstance().setClientSecret(accessId);
        SmarthomeManager2.getInstance(accessId).bindService(this);
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        Intent intent = new Intent(VelravikApplication.getInstance(), VoipCallActivity.class);
        intent.putExtra(VoipCallActivity.KEY_FORCE_JUMP, true);
        intent.putExtra(VoipCallActivity.KEY_UUID, devSn);
        intent.putExtra(VoipCallActivity.KEY_DEVICE_NAME, devName);
        intent.putExtra(VoipCallActivity.KEY_ACCESS_ID, accessId);
        intent.putExtra(VoipCallActivity.KEY_ACCOUNT_TYPE, 7);
        // NEW_TASK is needed because the activity is started from the Application context.
        // NO_HISTORY drops the call screen from the back stack once the user leaves it, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        VelravikApplication.getInstance().startActivity(intent);
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.w("VoipCallRunnable", "voip call dropped, host not bound: " + code + " " + msg);
    }
}
