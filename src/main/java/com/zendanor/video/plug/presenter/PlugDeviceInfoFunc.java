package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;
import com.zendanor.video.localfile.LocalFile;

import app.VelravikApplication;

import rx.Observable;
import rx.functions.Func1;

/** Once the camera's gallery is known, keeps it as where its captures go, and asks the cloud about the camera. */
class PlugDeviceInfoFunc implements Func1<GetDeviceGalleryIdResult, Observable<PlugGetDeviceInfoResult>> {
    final DeviceViewPresenter presenter;
    final int appid;
    final String cloudToken;
    final String deviceId;

    PlugDeviceInfoFunc(DeviceViewPresenter presenter, int appid, String cloudToken, String deviceId) {
        this.presenter = presenter;
        this.appid = appid;
        this.cloudToken = cloudToken;
        this.deviceId = deviceId;
    }

    @Override
    public Observable<PlugGetDeviceInfoResult> call(GetDeviceGalleryIdResult result) {
        LocalFile f = new LocalFile();
        f.setDeviceId(result.response.body.get(0).device_id);
        f.setGalleryId(result.response.body.get(0).gallery_id);
        f.setPrevGalleryIds(result.response.body.get(0).prev_gallery_ids);
        VelravikApplication.getInstance().setLocalFileManager(f);
        return presenter.cloudApi.getPlugDeviceInfo2(appid, cloudToken, deviceId);
    }
}
