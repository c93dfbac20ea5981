/*
 * Passes the questionnaire JSON, with the sn and batch times, to saveQuestionnaireQuestions.
 * Failures are only logged, under the presenter's tag.
 */
package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;

import rx.Subscriber;

/** Hands the host's questionnaire to the presenter, which caches it and shows the tip. */
class NpsQuestionnaireSubscriber extends Subscriber<String> {
    final NpsCheckPresenterImpl presenter;
    final String sn;
    /**
     * Passed unchanged to saveQuestionnaireQuestions alongside the JSON.
     */
    final String batchTimes;

    NpsQuestionnaireSubscriber(NpsCheckPresenterImpl presenter, String sn, String batchTimes) {
        this.presenter = presenter;
        this.sn = sn;
        this.batchTimes = batchTimes;
    }

    @Override
    public void onNext(String questionsJson) {
        presenter.saveQuestionnaireQuestions(questionsJson, sn, batchTimes);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("NpsCheckPresenterImpl", "checkQuestionnaireQuestions failed: " + e.getMessage());
    }
}
