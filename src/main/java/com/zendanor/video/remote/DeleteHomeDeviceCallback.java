/*
 * Relays the host's result for removing cameras to the host's remote callback, passing code,
 * message and data through unchanged. A RemoteException from either call, which the binder throws
 * when the host side is gone, is logged and swallowed, so the caller of onSuccess or onFailure
 * never sees it.
 */
package com.zendanor.video.remote;

import android.os.RemoteException;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;

/** Passes the outcome of removing the home's cameras back to the host. */
class DeleteHomeDeviceCallback implements ICallback {
    final RemoteControlService.ControlBinder binder;
    final IRemoteControlCallback callback;

    DeleteHomeDeviceCallback(RemoteControlService.ControlBinder binder, IRemoteControlCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        try {
            callback.onSuccess(code, msg, data);
        } catch (RemoteException e) {
            LogUtil.e(RemoteControlService.TAG, "deleteHomeDevice, host gone: " + e.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        try {
            callback.onFailure(code, msg, data);
        } catch (RemoteException e) {
            LogUtil.e(RemoteControlService.TAG, "deleteHomeDevice, host gone: " + e.getMessage());
        }
    }
}
