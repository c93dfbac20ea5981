/*
 * For each camera a stream emits, adds it to the list given at construction and emits the same
 * camera unchanged, so a flatMap can both collect and pass on devices.
 */
package com.zendanor.video.playback.control;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/** Puts each camera into the manager's playable list. */
class DeviceConvertFunc implements Func1<Device, Observable<Device>> {
    private final VideoControlManager manager;
    private final List<Device> list;

    DeviceConvertFunc(VideoControlManager manager, List<Device> list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public Observable<Device> call(Device device) {
        list.add(device);
        return Observable.just(device);
    }
}
