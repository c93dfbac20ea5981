package com.zendanor.video.cloud;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.storage.source.CloudStorageSource;

import rx.Observable;

/** A camera's cloud-recording state, asked from the cloud. */
public final class CloudStateService {
    private CloudStateService() {
    }

    public static Observable<CloudState> getCloudState(Device device, CloudStorageSource source) {
        return CloudService.getInstance().getCloudState(device.getDeviceId());
    }

    public static Observable<CloudState> getCloudInfo(Device device, CloudStorageSource source) {
        return getCloudState(device, source);
    }
}
