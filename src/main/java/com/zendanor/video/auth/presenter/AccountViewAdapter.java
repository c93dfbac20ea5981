/*
 * Implements PlugDeviceView by forwarding each callback to the wrapped AccountView, mostly under a
 * different name, so DeviceViewPresenter can drive the live screen; AccountPresenter passes one in
 * when it builds its superclass. Several plug-device callbacks land on the same screen method, and
 * showUnreadMessage goes nowhere.
 */
package com.zendanor.video.auth.presenter;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.auth.view.AccountView;
import com.zendanor.video.plug.view.PlugDeviceView;

/** Hands the plug-device presenter's answers to the live screen under the names it gives them. */
class AccountViewAdapter implements PlugDeviceView {
    final AccountView view;

    AccountViewAdapter(AccountView view) {
        this.view = view;
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void onGetPlugDeviceIsMy(Device device) {
        view.onGetPlugDeviceIsMy(device);
    }

    @Override
    public void onGetPlugDevice(Device device) {
        view.onGetPlugDevice(device);
    }

    @Override
    public void onNeedBindAccount(String token) {
        view.onNeedBindAccount(token);
    }

    @Override
    public void onNotOwner(String msg, boolean isAdminOrOwner) {
        // The message and flag are passed on unchanged, into the parameters AccountView names
        // owner and isThirdOwner.
        view.onDeviceAddedByOther(msg, isAdminOrOwner);
    }

    @Override
    public void onErrorGetPlugDevice(String msg) {
        view.onErrorGetPlugDevice(msg);
    }

    @Override
    public void onNoNetwork() {
        // A missing network and a failed refresh both end in onNetError, so the screen cannot tell
        // them apart.
        view.onNetError();
    }

    @Override
    public void onDeviceOffline() {
        view.onBindDeviceOffline();
    }

    @Override
    public void onNoPermission() {
        view.onNoPermission();
    }

    @Override
    public void onTokenExpired() {
        // An expired token is reported as the screen's request to fetch the cloud token again.
        view.onReGetVelravikToken();
    }

    @Override
    public void onDeviceShareError() {
        view.onOpenFailed();
    }

    @Override
    public void toMessageActivity() {
        view.onInitView();
    }

    /** The live screen shows no unread mark. */
    @Override
    public void showUnreadMessage(boolean hasUnread) {
    }

    @Override
    public void onGetActivityService(GetActivityServiceListResult.ActivityService cloudActivity) {
        view.onGetActivityService(cloudActivity);
    }

    @Override
    public void onCloudStateChanged(boolean state) {
        view.onCloudStateResult(state);
    }

    @Override
    public void onRefresh() {
        view.onReloadDevice();
    }

    @Override
    public void onRefreshFailed(String msg) {
        // The refresh failure's message is dropped; the screen receives only the generic
        // network-error call.
        view.onNetError();
    }
}
