/*
 * Binding callbacks for the auth service that MainActivity binds. On connect they wrap the binder
 * in a Messenger and send a message whose replyTo is the activity's reply messenger, so the answer
 * reaches MessengerHandler. On disconnect they clear both references.
 */
package com.garviza.video.plugin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.garviza.foundation.log.AppLog;

class AuthServiceConnection implements ServiceConnection {
    final MainActivity activity;

    AuthServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AppLog.debug("MainActivity","onServiceConnected " + iBinder);
        activity.serviceMessenger = new Messenger(iBinder);
        // The message carries no data; replyTo is its only content.
        Message message = Message.obtain();
        message.replyTo = activity.replyMessenger;
        try {
            activity.serviceMessenger.send(message);
            AppLog.debug("MainActivity","onServiceConnected messenger sent");
        } catch (RemoteException e) {
            AppLog.error("MainActivity","onServiceConnected messenger send msg error",e);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        AppLog.debug("MainActivity", "onServiceDisconnected");
        activity.serviceMessenger = null;
        // With the connection cleared, the next requestAuthInfo does not unbind it again.
        activity.serviceConnection = null;
    }
}
