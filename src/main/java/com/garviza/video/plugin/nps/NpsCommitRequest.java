/*
 * Defers submitting the answers until the Observable is subscribed, so each subscription sends
 * them again. call reads the stored questionnaire count from shared preferences and passes it,
 * together with the constructor's values, to the host. NpsCommitCallback receives both this
 * request and the subscriber, so the host's result reaches the stream through it.
 */
package com.garviza.video.plugin.nps;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.zendanor.video.util.SpUtil;

import rx.Observable;
import rx.Subscriber;

/** Sends the answers to the host when subscribed; the host's answer ends the subscription. */
class NpsCommitRequest implements Observable.OnSubscribe<String> {
    final NpsModelImpl model;
    final String channelId;
    final String deviceSN;
    final String npsId;
    final String cloudUid;
    final String additional;
    final String answers;

    NpsCommitRequest(NpsModelImpl model, String channelId, String deviceSN, String npsId, String cloudUid,
                     String additional, String answers) {
        this.model = model;
        this.channelId = channelId;
        this.deviceSN = deviceSN;
        this.npsId = npsId;
        this.cloudUid = cloudUid;
        this.additional = additional;
        this.answers = answers;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // An empty string is sent when no count has been stored yet.
        String times = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES", "");
        // The host takes its arguments in a different order from the constructor, so keep this
        // order when editing.
        SmarthomeManager2.getInstance().submitNpsQuestionnaireQuestions(deviceSN, additional, npsId, times, cloudUid,
                channelId, answers, new NpsCommitCallback(this, subscriber));
    }
}
