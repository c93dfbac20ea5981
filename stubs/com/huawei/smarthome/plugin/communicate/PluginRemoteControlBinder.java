package com.huawei.smarthome.plugin.communicate;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Stand-in for the smart-home host's plug-in library: the binder a plug-in's remote-control service
 * hands the host. The host calls it with a JSON request that names its function ("functionName")
 * and hears the answer on the callback.
 */
public abstract class PluginRemoteControlBinder extends Binder {

    public abstract void call(String params, IRemoteControlCallback callback) throws RemoteException;
}
