/*
 * Presenter for warning-message screens. It fetches push messages through MessageRepository, turns
 * them into AlarmMessage items and reports results, deletions and failures to a
 * WarningMessageView. Before a legacy load, loadWarningMessagesWithCloud picks a cloud check for
 * owned devices, for devices with cloud-watch permission, or none. Each path sets cloudOpened,
 * then refreshes the special cloud/SD view or runs a legacy load. cloudOpened is stamped into
 * every item built afterwards. One-day loads accumulate into the static pendingMessages bounded
 * below by minTime, so resetMinTime should precede a fresh one-day load.
 */
package com.garviza.video.plugin.c314.message.presenter;

import android.content.Context;

import app.VelravikApplication;

import mvp.presenter.BasePresenter;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.result.message.v4.SetPushMsgReadResultV4;
import com.velravik.sdk.platform.result.v5.message.DeleteDeviceMsgResult;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.cloud.CloudStateService;
import com.zendanor.video.storage.source.CloudStorageSource;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.util.ThumbPathResolver;
import com.zendanor.video.message.view.WarningMessageView;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.MessageRepository;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WarningMessagePresenter extends BasePresenter<WarningMessageView> implements WarningMessageContract {
    private static final String TAG = "WarningMessagePzt";

    /**
     * Static, so shared by every presenter instance; OneDayMessageHandler appends to it and
     * resetMinTime clears it.
     */
    static List<AlarmMessage> pendingMessages = new ArrayList<>();

    private MessageRepository messageRepository = MessageRepository.getInstance();

    /**
     * Lower bound for one-day paging; items at or below it after a 1 ms shift are excluded.
     */
    long minTime;

    /**
     * Written by OneDayMessageHandler before each follow-up one-day page request.
     */
    long lastEndTime;

    /**
     * Written by the cloud-state paths. It is read when building each AlarmMessage and passed to
     * getWarningMessages.
     */
    boolean cloudOpened;

    private Context context;

    public WarningMessagePresenter(WarningMessageView warningMessageView, Context context) {
        super(warningMessageView);
        this.context = context;
    }

    @Override
    public void loadOneDayWarningMessage(String uuid, int msgType, long endTime, final int pageSize) {
        AppLog.debug(TAG, "loadOneDayWarningMessage, endTime: " + endTime);
        // The result is observed on the main thread, filtered and sorted by toMessageList, then
        // paged or delivered by OneDayMessageHandler.
        messageRepository
                .getPushMsgList(71, msgType, uuid, endTime, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::toMessageList)
                .subscribe(new OneDayMessageHandler(WarningMessagePresenter.this, uuid, endTime, pageSize, msgType),
                        new WarningLoadErrorHandler(WarningMessagePresenter.this));
    }

    public boolean getCloudOpened() {
        return cloudOpened;
    }

    @Override
    public void loadWarningMessagesWithCloud(final String deviceId, final int channel, final long endTime) {
        // The device comes from the cache; the checks below decide which cloud query, if any,
        // runs.
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Non-video devices skip the cloud check and are treated as cloud-closed.
        if (!DeviceHelper.isVideoDevice(device)) {
            cloudOpened = false;
            if (getView() instanceof SpecialCloudAndSDFragment2) {
                ((SpecialCloudAndSDFragment2) getView()).refreshCloudRecords();
            } else {
                loadLegacyWarningMessage(deviceId, channel, endTime, 30);
            }
            return;
        }
        if (DeviceHelper.isMyDevice(device)) {
            // Owned devices: the server-only cloud state and the free-service state are zipped by
            // CloudStateCombiner into one CloudStateResult. The work subscribes on io and results
            // arrive on the main thread.
            Observable.zip(
                    CloudStateService.getCloudState(device, CloudStorageSource.SERVER_ONLY),
                    CloudService.getInstance().getFreeServiceState(333, deviceId),
                    new CloudStateCombiner(this)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new OneDayCloudStateHandler(this, deviceId, channel, endTime),
                new OneDayCloudErrorHandler(this, deviceId, channel, endTime)
            );
        } else if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
            // Non-owned device with cloud-watch permission: only the plain cloud-state result is
            // queried, and CloudStateResultHandler picks out this device's entry.
            CloudStateService.getCloudStateResult(device).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CloudStateResultHandler(this, device, deviceId, channel, endTime),
                new CloudStateErrorHandler(this, deviceId, channel, endTime)
            );
        } else {
            // No cloud access: same closed fallback as for non-video devices.
            cloudOpened = false;
            if (getView() instanceof SpecialCloudAndSDFragment2) {
                ((SpecialCloudAndSDFragment2) getView()).refreshCloudRecords();
            } else {
                loadLegacyWarningMessage(deviceId, channel, endTime, 30);
            }
        }
    }

    @Override
    public void loadLegacyWarningMessage(final String deviceId, final int channel, final long endTime, final int pageSize) {
        AppLog.debug(TAG, "loadWarningMessage(legacy), begin, tsEnd=" + endTime + ", size=" + pageSize);
        // The parameter named channel fills the message-type slot of getPushMsgList, the same slot
        // msgType fills in the one-day load.
        messageRepository.getPushMsgList(71, channel, deviceId, endTime, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::toMessageList)
                .subscribe(new LegacyWarningMessageHandler(this, deviceId, endTime), new LegacyWarningErrorHandler(this));
    }

    @Override
    public Subscription subscribeWarningMessages(String deviceId, int msgType, long fromTime, long toTime) {
        // Unlike the paged loads, this takes a time range and cloudOpened, subscribes on io, and
        // returns the Subscription so the caller can unsubscribe.
        return messageRepository.getWarningMessages(msgType, deviceId, fromTime, toTime, cloudOpened)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WarningMessageSubscriber(this));
    }

    @Override
    public void resetMinTime(long minTime) {
        // Clears accumulated one-day results so a new day starts empty.
        pendingMessages.clear();
        this.minTime = minTime;
    }

    private List<AlarmMessage> toMessageList(GetPushMsgListResult result) {
        List<AlarmMessage> messages = new ArrayList<>();
        if (result != null && result.getMsgs() != null) {
            for (PushMsg pushMsg : result.getMsgs()) {
                // Visitor messages are dropped; a null result or null message list yields an empty
                // list.
                if (pushMsg.getMsgType() == PushMsgType.VISITOR) continue;
                messages.add(toMessageItem(pushMsg));
            }
        }
        // Sorted by AlarmMessage's natural ordering. OneDayMessageHandler takes the last element
        // to compute the next page's end time.
        Collections.sort(messages);
        return messages;
    }

    @Override
    public void markDeviceMsgRead(String uuid, long maxTime) {
        // Success and failure are only logged; the view is not notified.
        this.subscribe(MessageService.getService().setDevMsgReadTime(1, uuid, maxTime),
                (SetDevMsgReadTimeResult v3Result) -> AppLog.debug(TAG, "setDevMsgRead done"),
            e -> AppLog.errorWithCause(TAG, "setDevMsgRead error", e)
        );
    }

    @Override
    public void deleteMessages(String uuid, List<Long> times) {
        // Both outcomes go to the view; the error text is prefixed with delete_device_msg=.
        this.subscribe(com.velravik.sdk.platform.service.v5.MessageService
                .getService().deleteDeviceMsg(12345, uuid, times),
            (DeleteDeviceMsgResult result) -> getView().onDeleteMsgSuccess(),
            e -> getView().onHandleFailed("delete_device_msg=" + e.getMessage())
        );
    }

    public void markWarnMsgRead(String deviceId, String pushId) {
        // Marks one push message read by its push id; the outcome is only logged.
        this.subscribe(MessageService.getService().setPushMsgReadV4(72, deviceId, pushId),
            (SetPushMsgReadResultV4 v4Result) -> AppLog.debug(TAG, "setWarnMsgRead " + v4Result),
            e -> AppLog.errorWithCause(TAG, "setWarnMsgRead error", e)
        );
    }

    private AlarmMessage toMessageItem(PushMsg pushMsg) {
        AlarmMessage msgItem = new AlarmMessage();
        msgItem.setPushMsg(pushMsg);
        // The UTC time is the push message's create time, the same value the delete and select
        // listeners match messages on.
        msgItem.setId(pushMsg.getPushId());
        msgItem.setUtcTime(pushMsg.getCreateTime());
        msgItem.setMsgTitle(AlarmMessage.getWarnMsgDesc(pushMsg));
        msgItem.setMsgIcon(context.getResources().getDrawable(AlarmMessage.getWarnMsgIconId(pushMsg)));
        msgItem.setDeviceId(pushMsg.getDeviceId());
        // Captures cloudOpened at build time, so items built before a cloud-state change keep the
        // earlier value.
        msgItem.setCloudOpened(cloudOpened);
        // The thumbnail path is derived from the push id and the current user's account name.
        msgItem.setThumbFilePath(ThumbPathResolver.getThumbPath(VelravikApplication.getInstance(),
                pushMsg.getPushId(), UserCache.getCache().getUser().getUserAccountName()));
        return msgItem;
    }

    /**
     * Pairs ruler data with an opened flag for onCloudStateChanged. The state can be null, because
     * CloudStateResultHandler passes null.
     */
    public static class CloudStateResult {
        public CloudRulerData state;
        public boolean opened;

        public CloudStateResult(CloudRulerData cloudRulerData, boolean z) {
            this.state = cloudRulerData;
            this.opened = z;
        }
    }
}
