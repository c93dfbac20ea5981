package com.zendanor.video.device.mobileplay.view;

import com.zendanor.video.feature.network.listener.MobileNetworkListener;

/**
 * A screen that plays a camera and hears the mobile-play notifier; of the network's changes it
 * takes the ones it overrides.
 */
public interface MobilePlayView extends MobileNetworkListener {

    @Override
    default void onNetworkChanged() {
    }

    @Override
    default void onMobileNetwork() {
    }

    @Override
    default void onMobilePlayAllowed() {
    }

    void onShowGuide();

    void onHideGuide();

    void onPromotionUpdated();
}
