package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * Success completes without calling onNext, so the subscriber sees only onCompleted. Failure calls
 * onError with s as the message.
 */
class NpsCommitCallback implements ICallback {
    final NpsCommitRequest request;
    final Subscriber subscriber;

    NpsCommitCallback(NpsCommitRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        AppLog.log("NpsModelImpl", "NpsPresenterImpl onSuccess: " + s1);
        subscriber.onCompleted();
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        AppLog.log("NpsModelImpl", "commitNPS onFailure: i : " + i + " s: " + s + " s1 : " + s1);
        subscriber.onError(new Exception(s));
    }
}
