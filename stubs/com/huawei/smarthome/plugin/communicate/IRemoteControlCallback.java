package com.huawei.smarthome.plugin.communicate;

import android.os.RemoteException;

/** Stand-in for the smart-home host's plug-in library: the host's end of one call to the plug-in. */
public interface IRemoteControlCallback {
    void onSuccess(int code, String msg, String data) throws RemoteException;

    void onFailure(int code, String msg, String data) throws RemoteException;
}
