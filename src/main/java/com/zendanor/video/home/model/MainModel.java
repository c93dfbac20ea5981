package com.zendanor.video.home.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.CloudApi;
import com.zendanor.video.cloud.CloudApiImpl;

import java.util.List;

import rx.Observable;

/** The home screen's data: the signed-in account's cameras from the cloud. */
public class MainModel {
    private final CloudApi cloudApi = new CloudApiImpl();

    public Observable<List<Device>> getDeviceList() {
        return cloudApi.getDeviceList2();
    }
}
