package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.result.device.ClearDeviceDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

/** Stand-in for the camera SDK's calls that remove cameras or their data, answered by the {@link Cloud}. */
public class DeviceInfoService {
    public static final int ERROR_NOT_OWNER = 2002;

    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    public static DeviceInfoService getDeviceInfoService() {
        return INSTANCE;
    }

    /** Removes a camera the signed-in account owns from the cloud. */
    public Observable<UserDeviceDelResult> delDevice(String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            owned(deviceId);
            Cloud.get().removeDevice(deviceId);
            return new UserDeviceDelResult();
        }));
    }

    /** Ends the signed-in account's share of a camera. */
    public Observable<UserDeviceShareDelResult> delSharedDevice(int type, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            if (d == null || !d.sharedWith.remove(Cloud.get().currentAccount().userId)) {
                throw new PlatformApiError(ERROR_NOT_OWNER, "camera not shared with this account");
            }
            return new UserDeviceShareDelResult();
        }));
    }

    /** Deletes an owned camera's alarm messages of the kinds named (each a message type's number). */
    public Observable<ClearDeviceDataResult> clearDeviceData(String deviceId, int[] types) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            synchronized (Cloud.get()) {
                Cloud.CloudDevice d = owned(deviceId);
                d.alarms.removeIf(alarm -> java.util.Arrays.stream(types).anyMatch(t -> t == alarm.getMsgType().getNum()));
                MessageService.countUnread(d);
            }
            return new ClearDeviceDataResult();
        }));
    }

    private static Cloud.CloudDevice owned(String deviceId) {
        Cloud.CloudDevice d = Cloud.get().device(deviceId);
        if (d == null || !Cloud.get().currentAccount().userId.equals(d.ownerUserId)) {
            throw new PlatformApiError(ERROR_NOT_OWNER, "camera not owned by this account");
        }
        return d;
    }

    /** Reads the permissions a shared camera's owner gave; the camera must be the signed-in account's. */
    public Observable<GetSharedPermissionResult> getSharedPermission(int type, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            String me = Cloud.get().currentAccount().userId;
            if (d == null || !(me.equals(d.ownerUserId) || d.sharedWith.contains(me))) {
                throw new PlatformApiError(ERROR_NOT_OWNER, "camera not the account's");
            }
            return new GetSharedPermissionResult();
        }));
    }
}
