/*
 * Decides, from the cached permissions granted on a shared device, whether the device's content
 * may be shown and whether talk and motor control are allowed, then passes the verdict to the
 * presenter's listener. The flags come from DeviceCache's entry for deviceUuid.
 */
package com.garviza.video.plugin.c314.sharepermission;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

import rx.functions.Action1;

class SharePermissionCallback implements Action1<GetSharedPermissionResult> {

    final EventPresenter presenter;
    final String deviceUuid;

    SharePermissionCallback(EventPresenter presenter, String deviceUuid) {
        this.presenter = presenter;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void call(GetSharedPermissionResult result) {
        boolean hasMsg = false;//消息权限
        boolean hasCVR = false;//云录和录像回放权限
        boolean hasTalkPermission = false;//对讲权限
        boolean hasMotorPermission = false;//视频控制权限

        List<DevSharePermission> sharePermissionList = DeviceCache.getInstance().getDevice(deviceUuid).getGivenPermissions();
        // Each permission is tested against four fixed values; an entry counts only with status 1,
        // and one matching entry is enough to set its flag, so duplicates change nothing.
        for (DevSharePermission permission : sharePermissionList) {

            if (permission.getPermissionValue() == 10004 && permission.getStatus() == 1) {
                hasMsg = true;
            }

            if (permission.getPermissionValue() == 10006 && permission.getStatus() == 1) {
                hasCVR = true;
            }

            if (permission.getPermissionValue() == 10002 && permission.getStatus() == 1) {
                hasTalkPermission = true;
            }

            if (permission.getPermissionValue() == 10003 && permission.getStatus() == 1) {
                hasMotorPermission = true;
            }

        }
        AppLog.d("SharedDevicePermissionPresenterImpl", "hasMsg: " + hasMsg + "   hasCvr: " + hasCVR+"   hasTalk: "+hasTalkPermission+"   hasVideoCtrl: "+hasMotorPermission);
        // isShow is true only when both hasMsg and hasCVR are set; the talk and motor flags are
        // passed on either way, and nothing is reported when the listener is null.
        if (hasCVR && hasMsg) {
            if (presenter.listener != null) {
                presenter.listener.onPermissionsLoaded(true, hasTalkPermission, hasMotorPermission);
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.onPermissionsLoaded(false, hasTalkPermission, hasMotorPermission);
            }
        }
    }
}
