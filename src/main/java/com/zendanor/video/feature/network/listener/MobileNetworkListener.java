package com.zendanor.video.feature.network.listener;

/** Told when the phone's network changes. */
public interface MobileNetworkListener {
    void onNetworkChanged();

    void onNoNetwork();

    void onMobileNetwork();

    void onMobilePlayAllowed();
}
