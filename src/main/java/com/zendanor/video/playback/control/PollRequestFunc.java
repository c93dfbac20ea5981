/*
 * Maps each tick of a polling stream to a pan-tilt position request sent to the camera given at
 * construction, so every tick yields one response Observable. The tick value itself is not used.
 */
package com.zendanor.video.playback.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;
import rx.functions.Func1;

/** Each poll asks the camera where its pan-tilt points. */
class PollRequestFunc implements Func1<Long, Observable<GetDevDirectionResponse>> {
    private final VideoControlManager manager;
    private final Device device;

    PollRequestFunc(VideoControlManager manager, Device device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public Observable<GetDevDirectionResponse> call(Long tick) {
        // The request is built anew on each tick from the camera's command info.
        return Velravik.get().getDeviceSdk().command().ptzPosition(device.getCmdDeviceInfo(), new PtzPositionRequest(1));
    }
}
