/*
 * Third step of the format chain: once the camera has taken the format command, it asks for the
 * card's status on a one-second interval and emits each answer. The interval has no end of its
 * own, so the polling stops only when the subscriber unsubscribes.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Once the format command is taken, asks the card's status every second until
 * FormatStatusAction cancels the request.
 */
class FormatFlatMap implements Func1<BaseCmdResponse, Observable<GetSdcStatusResponse>> {
    final SdCardPresenter presenter;
    final int chNo;
    final Device device;

    FormatFlatMap(SdCardPresenter presenter, int chNo, Device device) {
        this.presenter = presenter;
        this.chNo = chNo;
        this.device = device;
    }

    @Override
    public Observable<GetSdcStatusResponse> call(BaseCmdResponse response) {
        // One request is built per format and reused for every poll, so every poll asks about the
        // same channel.
        final GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(chNo);
        // concatMap starts the next status call only after the previous one finished, so slow
        // answers queue up instead of overlapping; the first poll goes out one second after the
        // command's answer.
        return Observable.interval(1, TimeUnit.SECONDS).concatMap(tick -> Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), request));
    }
}
