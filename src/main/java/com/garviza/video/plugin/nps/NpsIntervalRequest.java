package com.garviza.video.plugin.nps;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;
import rx.Subscriber;

/** Asks the host for the NPS interval config when subscribed; the host's answer is emitted. */
class NpsIntervalRequest implements Observable.OnSubscribe<String> {
    final NpsCheckPresenterImpl presenter;
    final String sn;
    final String langCode;

    NpsIntervalRequest(NpsCheckPresenterImpl presenter, String sn, String langCode) {
        this.presenter = presenter;
        this.sn = sn;
        this.langCode = langCode;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        SmarthomeManager2.getInstance().getNpsIntervalQuestions(sn, langCode, "33", new NpsCheckCallback(this, subscriber));
    }
}
