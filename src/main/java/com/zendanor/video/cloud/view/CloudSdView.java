package com.zendanor.video.cloud.view;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The cloud and SD-card playback page: told of the cloud offers a PromotionLoader finds, and of
 * changes to the account and its cameras.
 */
public interface CloudSdView {
    /** One offer open to the camera. */
    void onActivityLoaded(GetActivityServiceListResult.ActivityService activityService);

    /** All offers are told. */
    void onNoMore();

    /** The camera has no offers. */
    void onEmpty();

    void onError(String error);

    void onMessage(String message);

    void onLoadingChanged(boolean isLoading);

    void onRetry();

    void onVideoListLoaded();

    void onCloudLoaded();

    void onKicked();

    void onForceLogout();

    void onTokenExpired();

    void onAccountDisabled();

    void onDeviceRefresh();

    void onDeviceUpdated(Device device);

    void onDeviceAdded(Device device);

    void onDeviceShareChanged(String deviceId, boolean isAsFriend);

    void onDeviceNameChanged(String deviceId);

    void onDeviceDeleted(String deviceId);
}
