package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * Success completes without calling onNext, so the subscriber sees only onCompleted. Failure calls
 * onError with msg as the message.
 */
class NpsCommitCallback implements ICallback {
    final NpsCommitRequest request;
    final Subscriber subscriber;

    NpsCommitCallback(NpsCommitRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.log("NpsModelImpl", "NpsPresenterImpl onSuccess: " + data);
        subscriber.onCompleted();
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.log("NpsModelImpl", "commitNPS onFailure: i : " + code + " s: " + msg + " s1 : " + data);
        subscriber.onError(new Exception(msg));
    }
}
