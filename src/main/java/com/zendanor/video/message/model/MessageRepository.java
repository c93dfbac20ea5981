/*
 * Fetches a camera's alarm messages from the cloud message service, either one page at a time on
 * the io scheduler or as a whole time range gathered page by page and turned into AlarmMessages. A
 * single static instance serves every caller.
 */
package com.zendanor.video.message.model;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ThumbPathResolver;

import java.util.LinkedList;

import rx.Observable;
import rx.schedulers.Schedulers;

/** A camera's alarm messages, as the cloud's message service pages them. */
public class MessageRepository {
    private static final MessageRepository INSTANCE = new MessageRepository();
    /**
     * Page size for range fetches; a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 30;

    public static MessageRepository getInstance() {
        return INSTANCE;
    }

    /** A page of messages at or before endTime (ms), newest first; msgType 0 is every kind. */
    public Observable<GetPushMsgListResult> getPushMsgList(int type, int msgType, String deviceId, long endTime, int pageSize) {
        return MessageService.getService().getPushMsgList(type, msgType, deviceId, endTime, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * Every message from fromTime to toTime (ms), newest first, paged from toTime back, as one
     * list; visitor messages are left out, like the presenter's lists.
     */
    public Observable<LinkedList<AlarmMessage>> getWarningMessages(int msgType, String deviceId, long fromTime, long toTime, boolean cloudOpened) {
        // fromCallable defers all paging until subscription. No scheduler is set here, so the
        // blocking calls inside run on whatever thread the subscriber chooses.
        return Observable.fromCallable(() -> {
            LinkedList<AlarmMessage> messages = new LinkedList<>();
            long endTime = toTime;
            while (true) {
                GetPushMsgListResult page = MessageService.getService()
                        .getPushMsgList(71, msgType, deviceId, endTime, PAGE_SIZE).toBlocking().first();
                for (PushMsg pushMsg : page.getMsgs()) {
                    // Pages come newest first, so the first message older than fromTime ends the
                    // whole scan. With fromTime 1000 and page times 1500, 1200, 900, it keeps 1500
                    // and 1200 and returns.
                    if (pushMsg.getCreateTime() < fromTime) {
                        return messages;
                    }
                    if (pushMsg.getMsgType() != PushMsgType.VISITOR) {
                        messages.add(toAlarmMessage(pushMsg, cloudOpened));
                    }
                }
                // A page with fewer than 30 messages means nothing older is left.
                if (page.getMsgs().size() < PAGE_SIZE) {
                    return messages;
                }
                // The next page ends 1 ms before the oldest message seen so that message is not
                // fetched again; an oldest time of 1200 gives an endTime of 1199.
                endTime = page.getMsgs().get(page.getMsgs().size() - 1).getCreateTime() - 1;
            }
        });
    }

    /**
     * Title and icon come from AlarmMessage's helpers, and the thumbnail path from the message id
     * and the cached user's account name, so the user cache must hold a user.
     */
    private static AlarmMessage toAlarmMessage(PushMsg pushMsg, boolean cloudOpened) {
        AlarmMessage message = new AlarmMessage();
        message.setPushMsg(pushMsg);
        message.setId(pushMsg.getPushId());
        message.setUtcTime(pushMsg.getCreateTime());
        message.setMsgTitle(AlarmMessage.getWarnMsgDesc(pushMsg));
        message.setMsgIcon(BaseApplication.appContext.getResources().getDrawable(AlarmMessage.getWarnMsgIconId(pushMsg)));
        message.setDeviceId(pushMsg.getDeviceId());
        message.setCloudOpened(cloudOpened);
        message.setThumbFilePath(ThumbPathResolver.getThumbPath(BaseApplication.appContext,
                pushMsg.getPushId(), UserCache.getCache().getUser().getUserAccountName()));
        return message;
    }
}
