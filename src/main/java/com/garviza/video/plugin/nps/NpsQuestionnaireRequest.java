/*
 * Defers the host's questionnaire request until the Observable is subscribed. The host call
 * receives the sn, language, batch id, country and times values held in this object.
 */
package com.garviza.video.plugin.nps;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;
import rx.Subscriber;

/** Asks the host for the questionnaire of the given batch when subscribed; the answer is emitted. */
class NpsQuestionnaireRequest implements Observable.OnSubscribe<String> {
    final NpsCheckPresenterImpl presenter;
    final String sn;
    final String langCode;
    final String npsId;
    final String countryCode;
    final String times;

    NpsQuestionnaireRequest(NpsCheckPresenterImpl presenter, String sn, String langCode, String npsId,
                            String countryCode, String times) {
        this.presenter = presenter;
        this.sn = sn;
        this.langCode = langCode;
        this.npsId = npsId;
        this.countryCode = countryCode;
        this.times = times;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // NpsQuestionnaireCallback receives this request and the subscriber, so the host's reply
        // reaches the stream through it.
        SmarthomeManager2.getInstance().getNpsQuestionnaireQuestions(sn, langCode, npsId, countryCode, times,
                new NpsQuestionnaireCallback(this, subscriber));
    }
}
