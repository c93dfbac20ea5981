package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

/** Stand-in for the camera SDK's hub function: removes the cameras under the hub it is installed on. */
public class HubFunc extends BaseFunc {
    public static final int ERROR_NOT_SUB_DEVICE = 2002;

    public Observable<DeleteSubDeviceResult> deleteSubDevice(int type, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice d = Cloud.get().device(deviceId);
            if (device == null || d == null || !device.getDeviceId().equals(d.hubDeviceId)) {
                throw new PlatformApiError(ERROR_NOT_SUB_DEVICE, "no such camera under the hub");
            }
            Cloud.get().removeDevice(deviceId);
            return new DeleteSubDeviceResult();
        }));
    }
}
