package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * Adapts the plugin ICallback for the questionnaire request to an Rx Subscriber. Success emits s1
 * and then completes; failure calls onError with s as the message.
 */
class NpsQuestionnaireCallback implements ICallback {
    final NpsQuestionnaireRequest request;
    final Subscriber subscriber;

    NpsQuestionnaireCallback(NpsQuestionnaireRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        AppLog.d("NpsCheckPresenterImpl", "checkQuestionnaireQuestions onSuccess : i : " + i + " s: " + s + " s1 : " + s1);
        subscriber.onNext(s1);
        subscriber.onCompleted();
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        AppLog.d("NpsCheckPresenterImpl", "checkQuestionnaireQuestions onFailure : i : " + i + " s: " + s + " s1 : " + s1);
        subscriber.onError(new Exception(s));
    }
}
