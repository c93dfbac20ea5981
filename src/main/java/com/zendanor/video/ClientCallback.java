package com.zendanor.video;

import android.os.IInterface;
import android.os.RemoteException;

/** A client of the plug-in's service, told the result codes of the operations it asked for. */
public interface ClientCallback extends IInterface {

    void onResult(int code) throws RemoteException;

    void onDeleteResult(int type, int code, String statusMessage) throws RemoteException;
}
