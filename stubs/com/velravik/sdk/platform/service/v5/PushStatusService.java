package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

/**
 * Stand-in for the camera SDK's push status calls: a camera's message push switch, kept in the
 * in-process {@link Cloud} for the signed-in account. The channel is the camera's only one.
 */
public class PushStatusService {
    private static final PushStatusService INSTANCE = new PushStatusService();

    public static PushStatusService getInstance() {
        return INSTANCE;
    }

    public Observable<GetMsgPushSwitchResult> getMsgPushSwitch(int channel, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Boolean open = device(deviceId).msgPush;
            return new GetMsgPushSwitchResult(open != null, Boolean.TRUE.equals(open));
        }));
    }

    /** Sets the switch and answers with it as the cloud now keeps it. */
    public Observable<GetMsgPushSwitchResult> setMsgPushSwitch(int channel, String deviceId, boolean open) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            device(deviceId).msgPush = open;
            return new GetMsgPushSwitchResult(true, open);
        }));
    }

    private static Cloud.CloudDevice device(String deviceId) {
        Cloud.CloudDevice device = Cloud.get().device(deviceId);
        if (device == null) {
            throw new PlatformApiError(PlatformApiError.UNAUTHORIZED, "device invalid");
        }
        return device;
    }
}
