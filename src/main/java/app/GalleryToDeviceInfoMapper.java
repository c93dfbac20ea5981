/*
 * Third flatMap step: turns a null gallery result into an error. Otherwise it saves the first
 * gallery entry as the application's local file record and requests the plug device list using the
 * stored extra info and the device list corrected earlier.
 */
package app;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import com.zendanor.video.localfile.LocalFile;

import rx.functions.Func1;
import rx.Observable;

class GalleryToDeviceInfoMapper implements Func1<GetDeviceGalleryIdResult, Observable<PlugGetDeviceInfoListResult>> {
    final HmsCodeCallback owner;

    GalleryToDeviceInfoMapper(HmsCodeCallback callback) {
        this.owner = callback;
    }

    @Override
    public Observable<PlugGetDeviceInfoListResult> call(GetDeviceGalleryIdResult getDeviceGalleryIdResult) {
        if (getDeviceGalleryIdResult == null) {
            return Observable.error(new NullPointerException());
        } else {
            LocalFile f = new LocalFile();
            // Expects the response body to hold at least one entry; only the first one is read.
            f.setDeviceId(getDeviceGalleryIdResult.response.body.get(0).device_id);
            f.setGalleryId(getDeviceGalleryIdResult.response.body.get(0).gallery_id);
            f.setPrevGalleryIds(getDeviceGalleryIdResult.response.body.get(0).prev_gallery_ids);
            VelravikApplication.getInstance().setLocalFileManager(f);
            // Depends on the earlier steps having run: getExtraInfo returns the token saved by
            // AccessTokenToDeviceIdMapper, and devices is the list rewritten by
            // CorrectedDeviceIdMapper.
            return this.owner.owner.application.deviceManager.getPlugDeviceList(1034, 2, VelravikApplication.getInstance().getExtraInfo(), this.owner.owner.application.getPluginConfigInfo().getHiLinkPluginAppID(), this.owner.owner.application.getProductKey(), this.owner.owner.application.devices);
        }
    }
}
