package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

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
}
