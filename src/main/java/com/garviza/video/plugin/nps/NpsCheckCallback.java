package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * Adapts the plugin ICallback for the interval request to an Rx Subscriber. Success emits data and
 * then completes; failure calls onError with msg as the message.
 */
class NpsCheckCallback implements ICallback {
    final NpsIntervalRequest presenter;
    final Subscriber subscriber;

    NpsCheckCallback(NpsIntervalRequest presenter, Subscriber subscriber) {
        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.d("NpsCheckPresenterImpl", "checkNps onSuccess: i : " + code + " s: " + msg + " s1 : " + data);
        subscriber.onNext(data);
        subscriber.onCompleted();
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.d("NpsCheckPresenterImpl", "checkNps onFailure : i : " + code + " s: " + msg + " s1 : " + data);
        subscriber.onError(new Exception(msg));
    }
}
