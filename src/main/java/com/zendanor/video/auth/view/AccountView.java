package com.zendanor.video.auth.view;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.platform.entity.device.Device;

/** The live screen as the account presenter answers it: sign-in, then the camera it opens. */
public interface AccountView {

    void showLoading();

    void hideLoading();

    void onStartLoad();

    void onFinishLoad();

    /** The camera cloud's token for the host's auth code. */
    void onGetVelravikToken(String token);

    void onErrorGetVelravikToken(String error);

    /** The cloud no longer takes the token: sign in again. */
    void onReGetVelravikToken();

    void onErrorCode(int code);

    void onNetError();

    void onNoPermission();

    void onOpenFailed();

    void onBindDeviceOffline();

    void onGetPlugDeviceIsMy(Device device);

    /** A camera shared with the account. */
    void onGetPlugDevice(Device device);

    /** The camera belongs to the cloud account named, which is not linked with the host's. */
    void onNeedBindAccount(String account);

    void onDeviceAddedByOther(String owner, boolean isThirdOwner);

    void onErrorGetPlugDevice(String error);

    /** A pushed alarm waits to be opened. */
    void onInitView();

    void onReloadDevice();

    void onGetActivityService(GetActivityServiceListResult.ActivityService service);

    void onCloudStateResult(boolean enable);

    void onSdStateResult(boolean flag);

    void onHideFunctionButtons(boolean hideFunctionButtons);
}
