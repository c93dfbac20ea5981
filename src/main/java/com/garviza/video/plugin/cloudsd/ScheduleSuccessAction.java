package com.garviza.video.plugin.cloudsd;

import android.os.Handler;
import android.os.Looper;

import rx.functions.Action1;

/** The retry time came: the page plays again what it last played, on the main thread. */
class ScheduleSuccessAction implements Action1<Long> {
    final SpecialCloudAndSDFragment2.CloudWarnListener listener;

    ScheduleSuccessAction(SpecialCloudAndSDFragment2.CloudWarnListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Long retryTime) {
        new Handler(Looper.getMainLooper()).post(listener.fragment()::retryOnPlayVideo);
    }
}
