/*
 * Handles the auth service's reply on the looper it was given. It reads the parcelable list under
 * "result" and hands a non-empty list to MainActivity.onAuthInfoReceived, then unbinds and clears
 * the connection. Missing or empty data is only logged, and the binding is kept.
 */
package com.garviza.video.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garviza.foundation.log.AppLog;
import com.garviza.plugin.domain.model.PluginAuthInfo;

import java.util.List;

class MessengerHandler extends Handler {
    final MainActivity activity;

    MessengerHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        if (data == null) {
            AppLog.error("MainActivity","messenger handleMessage bundle == null");
            return;
        }
        // Must come before reading, so the bundle can unmarshal PluginAuthInfo parcelables sent
        // from the other process with the right class loader.
        data.setClassLoader(PluginAuthInfo.class.getClassLoader());
        List<PluginAuthInfo> result = data.getParcelableArrayList("result");
        if (result == null || result.isEmpty()) {
            AppLog.error("MainActivity","messenger handleMessage result null or empty");
        } else {
            AppLog.debug("MainActivity","messenger handleMessage result " + result);
            activity.onAuthInfoReceived(result);
            // Clearing serviceConnection after unbinding stops requestAuthInfo from unbinding the
            // same connection a second time.
            activity.unbindService(activity.serviceConnection);
            activity.serviceConnection = null;
        }
    }
}
