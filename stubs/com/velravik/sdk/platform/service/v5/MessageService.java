package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;

import java.util.List;

import rx.Observable;

/** Stand-in for the camera SDK's message calls, answered by the in-process {@link Cloud}. */
public class MessageService {
    private static final MessageService INSTANCE = new MessageService();

    public static MessageService getService() {
        return INSTANCE;
    }

    /** The unread message count of each camera, 0 for one the cloud does not know. */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int type, List<String> deviceIds, PushMsgType msgType) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            GetDevMsgAbstractResult result = new GetDevMsgAbstractResult();
            for (String id : deviceIds) {
                Cloud.CloudDevice d = Cloud.get().device(id);
                result.getUnreadCountList().add(d == null ? 0 : d.unreadMessages);
            }
            return result;
        }));
    }
}
