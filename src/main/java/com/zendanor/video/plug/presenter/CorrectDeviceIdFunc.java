/*
 * Maps the host's camera ids to the cloud's ids, marks the main camera, publishes the list to the
 * application, and chains into the cloud device-list request. The one-element `finalDeviceId`
 * array is shared with CorrectDeviceIdAction, which reads the resolved main id from it when the
 * list arrives.
 */
package com.zendanor.video.plug.presenter;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.cache.DeviceIdCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rewrites the host's camera ids to the cloud's, the same way the cache path does, keeps them in
 * the id cache, and asks the cloud about the rewritten list.
 */
class CorrectDeviceIdFunc implements Func1<GetHilinkCorrectDeviceIdResult, Observable<PlugGetDeviceInfoListResult>> {
    final DeviceViewPresenter presenter;
    final String[] finalDeviceId;
    final String deviceId;
    final List<PlugDevInfo> plugDevInfoList;
    final DeviceIdCache cache;
    final int appid;
    final int nChannel;
    final String nickName;
    final String userId;
    final String sessionId;

    CorrectDeviceIdFunc(DeviceViewPresenter presenter, String[] finalDeviceId, String deviceId, List<PlugDevInfo> plugDevInfoList,
                        DeviceIdCache cache, int appid, int nChannel, String nickName, String userId, String sessionId) {
        this.presenter = presenter;
        this.finalDeviceId = finalDeviceId;
        this.deviceId = deviceId;
        this.plugDevInfoList = plugDevInfoList;
        this.cache = cache;
        this.appid = appid;
        this.nChannel = nChannel;
        this.nickName = nickName;
        this.userId = userId;
        this.sessionId = sessionId;
    }

    @Override
    public Observable<PlugGetDeviceInfoListResult> call(GetHilinkCorrectDeviceIdResult result) {
        // The entries are rewritten in place, so the application and the request below both get
        // the cloud ids. An id with no correction keeps its host value and is not cached.
        for (PlugDevInfo info : plugDevInfoList) {
            String correct = result.response.get(info.getDevice_id());
            if (correct == null) {
                continue;
            }
            cache.putCorrectDeviceId(info.getDevice_id(), correct);
            info.setDevice_id(correct);
        }
        String mainId = result.response.get(deviceId);
        // For example, if the main id "A" maps to "B", the shared slot holds "B"; if "A" is absent
        // from the response, the slot holds "A".
        finalDeviceId[0] = mainId == null ? deviceId : mainId;
        for (PlugDevInfo info : plugDevInfoList) {
            // Exactly the entries whose id equals the resolved main id get 1, and all others get
            // 0, so an unmatched main id leaves every entry at 0.
            info.setMain_device(finalDeviceId[0].equals(info.getDevice_id()) ? 1 : 0);
        }
        VelravikApplication.getInstance().setDevices(plugDevInfoList);
        return presenter.cloudApi.getPlugDeviceList(appid, nChannel, nickName, userId, sessionId, plugDevInfoList);
    }
}
