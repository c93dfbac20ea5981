package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.result.message.v4.SetPushMsgReadResultV4;
import com.velravik.sdk.platform.result.v5.message.DeleteDeviceMsgResult;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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

    /**
     * A page of a camera's alarm messages at or before endTime (ms), newest first, of one kind
     * (msgType's number; 0 for all).
     */
    public Observable<GetPushMsgListResult> getPushMsgList(int type, int msgType, String deviceId, long endTime, int pageSize) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            List<PushMsg> alarms;
            synchronized (Cloud.get()) {
                alarms = new ArrayList<>(readable(deviceId).alarms);
            }
            Collections.sort(alarms, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
            GetPushMsgListResult result = new GetPushMsgListResult();
            for (PushMsg alarm : alarms) {
                if (result.getMsgs().size() < pageSize && alarm.getCreateTime() <= endTime
                        && (msgType == PushMsgType.ALL.getNum() || alarm.getMsgType().getNum() == msgType)) {
                    result.getMsgs().add(alarm);
                }
            }
            return result;
        }));
    }

    /** Marks a camera's alarm messages read up to a time (ms). */
    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int type, String deviceId, long maxTime) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            synchronized (Cloud.get()) {
                Cloud.CloudDevice d = readable(deviceId);
                for (PushMsg alarm : d.alarms) {
                    if (alarm.getCreateTime() <= maxTime) {
                        d.readAlarms.add(alarm.getPushId());
                    }
                }
                countUnread(d);
            }
            return new SetDevMsgReadTimeResult();
        }));
    }

    /** Marks one alarm message read. */
    public Observable<SetPushMsgReadResultV4> setPushMsgReadV4(int type, String deviceId, String pushId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            synchronized (Cloud.get()) {
                Cloud.CloudDevice d = readable(deviceId);
                d.readAlarms.add(pushId);
                return new SetPushMsgReadResultV4(pushId, countUnread(d));
            }
        }));
    }

    /** Deletes the alarm messages of those creation times (ms); only the camera's owner may. */
    public Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int type, String deviceId, List<Long> createTimes) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            synchronized (Cloud.get()) {
                Cloud.CloudDevice d = readable(deviceId);
                if (!Cloud.get().currentAccount().userId.equals(d.ownerUserId)) {
                    throw new PlatformApiError(DeviceInfoService.ERROR_NOT_OWNER, "camera not owned by this account");
                }
                Iterator<PushMsg> it = d.alarms.iterator();
                while (it.hasNext()) {
                    if (createTimes.contains(it.next().getCreateTime())) {
                        it.remove();
                    }
                }
                countUnread(d);
            }
            return new DeleteDeviceMsgResult();
        }));
    }

    /** A camera the signed-in account owns or has been shared. */
    private static Cloud.CloudDevice readable(String deviceId) {
        Cloud.CloudDevice d = Cloud.get().device(deviceId);
        String me = Cloud.get().currentAccount().userId;
        if (d == null || !(me.equals(d.ownerUserId) || d.sharedWith.contains(me))) {
            throw new PlatformApiError(DeviceInfoService.ERROR_NOT_OWNER, "camera not the account's");
        }
        return d;
    }

    static int countUnread(Cloud.CloudDevice d) {
        int unread = 0;
        for (PushMsg alarm : d.alarms) {
            if (!d.readAlarms.contains(alarm.getPushId())) {
                unread++;
            }
        }
        d.unreadMessages = unread;
        return unread;
    }

    public static final int ERROR_NOT_FOUND = 2004;

    /** One alarm message of a camera, by its id. */
    public Observable<com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult> getDevMsgByMsgId(int type, String deviceId, String msgId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            for (PushMsg alarm : readable(deviceId).alarms) {
                if (alarm.getPushId().equals(msgId)) {
                    return new com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult(alarm);
                }
            }
            throw new PlatformApiError(ERROR_NOT_FOUND, "no such message");
        }));
    }

    /** The state of the last call the camera placed. */
    public Observable<com.velravik.sdk.platform.result.v5.message.GetVoipStateResult> getVoipState(int type, String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.VoipCall call = voipCall(deviceId);
            return new com.velravik.sdk.platform.result.v5.message.GetVoipStateResult(call.status, call.createTime);
        }));
    }

    /** Answers the camera's last call (accepted or refused); a call answered already keeps its answer. */
    public Observable<com.velravik.sdk.platform.result.v5.message.GetVoipStateResult> setVoipState(int type, String deviceId,
            com.velravik.sdk.platform.constant.push.MsgStatus status) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.VoipCall call = voipCall(deviceId);
            synchronized (Cloud.get()) {
                if (call.status == com.velravik.sdk.platform.constant.push.MsgStatus.NO_ANSWER) {
                    call.status = status;
                }
                return new com.velravik.sdk.platform.result.v5.message.GetVoipStateResult(call.status, call.createTime);
            }
        }));
    }

    private static Cloud.VoipCall voipCall(String deviceId) {
        Cloud.VoipCall call = Cloud.get().voipCall(readable(deviceId).deviceId);
        if (call == null) {
            throw new PlatformApiError(ERROR_NOT_FOUND, "no call from this camera");
        }
        return call;
    }
}
