package com.garviza.video.plugin.cloudsd;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** The retry could not be scheduled: logged, and the page waits for the next pick. */
class ScheduleErrorAction implements Action1<Throwable> {
    final SpecialCloudAndSDFragment2.CloudWarnListener listener;

    ScheduleErrorAction(SpecialCloudAndSDFragment2.CloudWarnListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error(listener.fragment().logTag, "retry not scheduled: " + throwable);
    }
}
