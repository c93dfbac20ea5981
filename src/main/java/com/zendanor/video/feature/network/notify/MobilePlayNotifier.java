/*
 * Listens for connectivity broadcasts through the application context and sorts each one into no
 * network, mobile data, or any other connection for its listener. register must come before
 * unregister, because Android throws when unregistering a receiver that is not registered.
 * isMobileNet and showMobilePlayTip let a caller check the network and warn without waiting for a
 * broadcast.
 */
package com.zendanor.video.feature.network.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.feature.network.listener.MobileNetworkListener;
import com.zendanor.video.util.ToastUtil;

/** Watches the phone's network and tells its listener when video would go over mobile data. */
public class MobilePlayNotifier extends BroadcastReceiver {
    private final MobileNetworkListener listener;

    public MobilePlayNotifier(MobileNetworkListener listener) {
        this.listener = listener;
    }

    public void register() {
        BaseApplication.instance.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        BaseApplication.instance.unregisterReceiver(this);
    }

    public boolean isMobileNet() {
        // Reads the active network when asked and applies the same mobile test as onReceive.
        NetworkInfo info = ((ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void showMobilePlayTip() {
        ToastUtil.show(BaseApplication.instance, R.string.mobile_play_tip);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network and one not yet connected are both reported as no network.
        if (info == null || !info.isConnected()) {
            listener.onNoNetwork();
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile is checked before the general case, so any connected non-mobile network ends
            // up in onNetworkChanged.
            listener.onMobileNetwork();
        } else {
            listener.onNetworkChanged();
        }
    }
}
