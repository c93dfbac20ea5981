/*
 * Second flatMap step: applies the service's correction map, keyed by the previous ID, to
 * cloudToken and to each shared device. It marks devices now equal to cloudToken as main and
 * collapses duplicate main entries into one. It then requests the gallery ID, and a null or empty
 * map ends the chain with an error instead.
 */
package app;

import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

class CorrectedDeviceIdMapper implements Func1<GetHilinkCorrectDeviceIdResult, Observable<GetDeviceGalleryIdResult>> {
    final HmsCodeCallback owner;

    CorrectedDeviceIdMapper(HmsCodeCallback callback) {
        this.owner = callback;
    }

    @Override
    public Observable<GetDeviceGalleryIdResult> call(GetHilinkCorrectDeviceIdResult getHilinkCorrectDeviceIdResult) {
        if (getHilinkCorrectDeviceIdResult.response != null && !getHilinkCorrectDeviceIdResult.response.isEmpty()) {
            // cloudToken is corrected before the loop so devices are compared against the new
            // value.
            if (getHilinkCorrectDeviceIdResult.response.get(this.owner.owner.application.cloudToken) != null) {
                this.owner.owner.application.cloudToken = getHilinkCorrectDeviceIdResult.response.get(this.owner.owner.application.cloudToken);
            }

            int index;
            // Each device ID is rewritten before the comparison, so a device whose old ID maps to
            // the corrected cloudToken is marked main. The main flag is only ever set here, never
            // cleared.
            for(index = 0; index < this.owner.owner.application.devices.size(); ++index) {
                if (getHilinkCorrectDeviceIdResult.response.get(this.owner.owner.application.devices.get(index).getDevice_id()) != null) {
                    this.owner.owner.application.devices.get(index).setDevice_id(getHilinkCorrectDeviceIdResult.response.get(this.owner.owner.application.devices.get(index).getDevice_id()));
                }
                if (this.owner.owner.application.cloudToken.equals(this.owner.owner.application.devices.get(index).getDevice_id())) {
                    this.owner.owner.application.devices.get(index).setMain_device(1);
                }
            }

            // Example: cloudToken T, devices A and the placeholder T, response T to C and A to C.
            // Both devices become C and main, so two entries are collected.
            List<PlugDevInfo> list = new ArrayList<>();

            for(int mainIndex = 0; mainIndex < this.owner.owner.application.devices.size(); ++mainIndex) {
                if (this.owner.owner.application.cloudToken.equals(this.owner.owner.application.devices.get(mainIndex).getDevice_id())) {
                    list.add(this.owner.owner.application.devices.get(mainIndex));
                }
            }

            // Keep only one entry for the main device
            if (list.size() > 1) {
                // removeAll takes out every collected entry, then the first is appended, so the
                // single kept main entry ends up last in the list.
                this.owner.owner.application.devices.removeAll(list);
                this.owner.owner.application.devices.add(list.get(0));
            }

            PlatformDeviceService service = PlatformDeviceService.getInstance();
            // The result feeds GalleryToDeviceInfoMapper.
            return service.getDeviceGalleryId(1033, VelravikApplication.getInstance().getCloudToken());
        } else {
            // The error skips the later steps and reaches ReLoginErrorAction.
            return Observable.error(new NullPointerException("correct id response null"));
        }
    }
}
