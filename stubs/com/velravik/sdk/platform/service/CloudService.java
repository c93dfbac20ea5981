package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import java.util.List;

import rx.Observable;

/** Stand-in for the camera SDK's cloud-plan calls, answered by the in-process {@link Cloud}. */
public class CloudService {
    private static final CloudService INSTANCE = new CloudService();

    public static CloudService getInstance() {
        return INSTANCE;
    }

    /** The pay web servers the cloud lists for the signed-in account. */
    public Observable<GetPayWebServersResult> getPayWebServers(int type, int platform, int client) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> new GetPayWebServersResult(Cloud.get().payWebServers())));
    }

    /** Whether each camera records to the cloud, in the order of the channels asked for. */
    public Observable<GetCloudStateResult> getCloudState(int type, List<DeviceChannel> channels) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            GetCloudStateResult result = new GetCloudStateResult();
            for (DeviceChannel channel : channels) {
                Cloud.CloudDevice d = Cloud.get().device(channel.getDeviceId());
                result.getCloudStates().add(new CloudStateInfo(channel.getDeviceId(),
                        d != null && d.cloudOpened ? CloudState.OPENED : CloudState.NOT_OPENED));
            }
            return result;
        }));
    }
}
