/*
 * First flatMap step of the re-login chain built in HmsCodeCallback. It takes the
 * produce-access-token result and stores its cloud token and a joined login string. It then
 * collects every device ID from the shared application device list, adding the current cloudToken
 * as a main device if no device carries it yet. Finally it asks the device service to correct all
 * those IDs. The shared state it reads and changes, owner.owner.application, is the same object
 * the later steps update.
 */
package app;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.token.TokenStore;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AccessTokenToDeviceIdMapper implements Func1<ProduceAccessTokenResult, Observable<GetHilinkCorrectDeviceIdResult>> {
    final HmsCodeCallback owner;

    AccessTokenToDeviceIdMapper(HmsCodeCallback callback) {
        this.owner = callback;
    }

    @Override
    public Observable<GetHilinkCorrectDeviceIdResult> call(ProduceAccessTokenResult produceAccessTokenResult) {
        AppLog.trace("PluginVelravikApp", "reLogin, velravik token success");
        // GalleryToDeviceInfoMapper reads this value back through getExtraInfo for the device list
        // request, so it must be set here first.
        VelravikApplication.getInstance().setExtraInfo(produceAccessTokenResult.getTrd_cloud_token());
        // Login info joined with the "@#,#@" separator
        String access_key_sk = produceAccessTokenResult.getAccess_key() + "@#,#@" + produceAccessTokenResult.getAccessToken() + "@#,#@" + 6 + "@#,#@" + produceAccessTokenResult.getSecret_key() + "@#,#@" + produceAccessTokenResult.getTrd_cloud_token() + "@#,#@" + produceAccessTokenResult.getUserId() + "@#,#@" + produceAccessTokenResult.getUser_name();
        // The field order, including the literal 6 in third place, is fixed only by the
        // concatenation above, so reordering it changes the saved layout.
        TokenStore.getInstance().save(access_key_sk);
        // Stays true unless some device ID equals cloudToken. Every ID is still added to the list,
        // duplicates included.
        boolean notFound = true;

        List<String> list = new ArrayList<>();
        Iterator iterator = this.owner.owner.application.devices.iterator();

        while(iterator.hasNext()) {
            PlugDevInfo info = (PlugDevInfo)iterator.next();
            list.add(info.getDevice_id());
            if (info.getDevice_id().equals(this.owner.owner.application.cloudToken)) {
                notFound = false;
            }
        }

        // Example: devices hold IDs A and B and cloudToken is C. The list becomes A, B, C, and a
        // placeholder with ID C and the main flag 1 is appended to the shared devices, so the
        // correction call covers it too.
        if (notFound) {
            PlugDevInfo mainDevice = new PlugDevInfo();
            mainDevice.setDevice_id(this.owner.owner.application.cloudToken);
            mainDevice.setLike_name("");
            mainDevice.setTrd_cloud_devid("");
            mainDevice.setTrd_cloud_role("");
            mainDevice.setMain_device(1);
            this.owner.owner.application.devices.add(mainDevice);
            list.add(this.owner.owner.application.cloudToken);
        }

        PlatformDeviceService service = PlatformDeviceService.getInstance();
        // The Observable returned here feeds CorrectedDeviceIdMapper.
        return service.getHilinkCorrectDeviceId(1032, list);
    }
}
