package com.zendanor.video.preload.task;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.preload.PushMsgCache;

/** Preloads one alarm message into PushMsgCache (queuedTime: when it was asked for, ms). */
public class PushMsgPreloadTask implements Runnable {
    private final String pushId;
    private final PushMsg pushMsg;

    public PushMsgPreloadTask(String pushId, long queuedTime, PushMsg pushMsg) {
        this.pushId = pushId;
        this.pushMsg = pushMsg;
    }

    @Override
    public void run() {
        PushMsgCache.getInstance(BaseApplication.appContext).put(pushId, pushMsg);
    }
}
