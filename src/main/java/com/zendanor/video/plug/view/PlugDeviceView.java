package com.zendanor.video.plug.view;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The screen a camera is opened on, as the plug-device presenter answers it; a screen that shows
 * no share errors, messages or unread marks leaves those answers alone.
 */
public interface PlugDeviceView {

    void hideLoading();

    void onGetPlugDeviceIsMy(Device device);

    void onGetPlugDevice(Device device);

    void onNeedBindAccount(String token);

    void onNotOwner(String msg, boolean isAdminOrOwner);

    void onErrorGetPlugDevice(String msg);

    void onNoNetwork();

    void onDeviceOffline();

    void onNoPermission();

    void onTokenExpired();

    default void onDeviceShareError() {
    }

    default void toMessageActivity() {
    }

    default void showUnreadMessage(boolean hasUnread) {
    }

    void onGetActivityService(GetActivityServiceListResult.ActivityService cloudActivity);

    void onCloudStateChanged(boolean state);

    void onRefresh();

    void onRefreshFailed(String msg);
}
