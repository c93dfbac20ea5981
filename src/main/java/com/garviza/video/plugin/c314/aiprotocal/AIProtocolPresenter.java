/*
 * Both calls send a cloud request that runs on RxJava's io scheduler and delivers its answer on
 * the Android main thread. There the callbacks receive this presenter and, through it, the view.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.service.v5.UserInfoService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Queries and accepts the account's AI agreement in the cloud; the answers reach the view on the
 * main thread.
 */
public class AIProtocolPresenter {
    /**
     * Package-private, so the callback classes in this package can read it.
     */
    AIProtocolView view;

    public AIProtocolPresenter(AIProtocolView view) {
        this.view = view;
    }

    public void getAIProtocolState() {
        UserInfoService.getService().userAIAgreementCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AIAgreementQuerySuccessCallback(this), new AIAgreementQueryErrorCallback(this));
    }

    /**
     * Success goes to AIAgreementAcceptSuccessCallback; a failure is only logged as a warning, so
     * the view hears nothing of it here.
     */
    public void acceptAIProtocol() {
        UserInfoService.getService().acceptAIUserAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AIAgreementAcceptSuccessCallback(this),
                        e -> AppLog.w("AIProtocolPresenter", "acceptAIProtocol failed: " + e.getMessage()));
    }
}
