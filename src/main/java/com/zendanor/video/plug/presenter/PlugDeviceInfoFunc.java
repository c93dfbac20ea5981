/*
 * The step in the camera-info chain between the gallery lookup and the device-info request. It
 * stores the gallery ids in a new LocalFile that the application keeps, then returns the cloud
 * call whose result flows on.
 */
package com.zendanor.video.plug.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;
import com.zendanor.video.localfile.LocalFile;

import rx.Observable;
import rx.functions.Func1;

/** Keeps the camera's gallery for its pictures and clips, then asks the cloud about the camera. */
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
        // Only the first gallery of the body is used, so the body must hold at least one. Its ids
        // replace any earlier LocalFile, which capture paths read their save folder from.
        GetDeviceGalleryIdResult.Gallery gallery = result.response.body.get(0);
        LocalFile file = new LocalFile();
        file.setDeviceId(gallery.device_id);
        file.setGalleryId(gallery.gallery_id);
        file.setPrevGalleryIds(gallery.prev_gallery_ids);
        VelravikApplication.getInstance().setLocalFileManager(file);
        return presenter.cloudApi.getPlugDeviceInfo2(appid, cloudToken, deviceId);
    }
}
