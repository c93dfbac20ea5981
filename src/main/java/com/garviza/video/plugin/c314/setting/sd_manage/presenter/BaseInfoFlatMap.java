/*
 * Second step of the SD card format chain: for the camera's base-information answer it builds a
 * format request for channel chNo and returns the command's observable, which the chain then
 * follows in place of the answer. The response's fields are not read; only its arrival moves the
 * chain on.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSdcFormatDataRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;
import rx.functions.Func1;

/**
 * Once the camera answered its base information, sends it the format command.
 */
class BaseInfoFlatMap implements Func1<GetBaseInfoResponse, Observable<BaseCmdResponse>> {
    final SdCardPresenter presenter;
    final int chNo;
    final Device device;

    BaseInfoFlatMap(SdCardPresenter presenter, int chNo, Device device) {
        this.presenter = presenter;
        this.chNo = chNo;
        this.device = device;
    }

    @Override
    public Observable<BaseCmdResponse> call(GetBaseInfoResponse response) {
        // The request carries only the channel number; the camera is chosen by the device's
        // command info passed beside it.
        SetSdcFormatDataRequest request = new SetSdcFormatDataRequest();
        request.setCh_no(chNo);
        return Velravik.get().getDeviceSdk().command().setSdcFormatData(device.getCmdDeviceInfo(), request);
    }
}
