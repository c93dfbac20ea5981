package com.zendanor.video.cloud;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/** Turns the cloud's device-list answer into the list of cameras it holds. */
class DeviceListFunc implements Func1<GetDeviceListResult, Observable<List<Device>>> {
    final CloudApiImpl api;

    DeviceListFunc(CloudApiImpl api) {
        this.api = api;
    }

    @Override
    public Observable<List<Device>> call(GetDeviceListResult result) {
        return Observable.just(result.getDevices());
    }
}
