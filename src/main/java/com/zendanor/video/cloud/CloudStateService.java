/*
 * Static helpers that fetch a camera's cloud-recording state from CloudService by its device id,
 * either as the plain state or wrapped as a cloud-state query result.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.zendanor.video.storage.source.CloudStorageSource;

import rx.Observable;

/** A camera's cloud-recording state, asked from the cloud. */
public final class CloudStateService {
    /**
     * Private so the class is used only through its static methods.
     */
    private CloudStateService() {
    }

    public static Observable<CloudState> getCloudState(Device device, CloudStorageSource source) {
        return CloudService.getInstance().getCloudState(device.getDeviceId());
    }

    public static Observable<CloudState> getCloudInfo(Device device, CloudStorageSource source) {
        return getCloudState(device, source);
    }

    /** The camera's state as the answer to a cloud-state query: one entry, for this camera. */
    public static Observable<GetCloudStateResult> getCloudStateResult(Device device) {
        // Each emitted state becomes a new result whose list holds exactly one entry, pairing this
        // camera's id with that state; an error from the query passes through unmapped.
        return getCloudState(device, CloudStorageSource.SERVER_ONLY).map(state -> {
            GetCloudStateResult result = new GetCloudStateResult();
            result.getCloudStates().add(new CloudStateInfo(device.getDeviceId(), state));
            return result;
        });
    }
}
