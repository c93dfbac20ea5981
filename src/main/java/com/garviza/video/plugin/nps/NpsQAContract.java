/*
 * The model behind NpsCommitPresenter: it walks the questions by id, stores each answer, and
 * returns the commit as an Observable.
 */
package com.garviza.video.plugin.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;

import rx.Observable;

/** The questionnaire's data: the cached questions, the answers in progress and their commit. */
public interface NpsQAContract {

    interface NpsQuestionnaireModel {
        int getQuestionIndex();

        NpsInfo getNpsContent(String npsId);

        /**
         * The presenter passes "" to get the first question and treats null as a failure.
         */
        QuestionInfo nextQuestion(String questionId);

        String getQuestionnaireId();

        void answerQuestion(String questionId, String answer, String feedback);

        int getQuestionCount();

        /**
         * The presenter fills these parameters with the questionnaire id, sn, country and
         * language, in that order.
         */
        Observable<String> commitNps(String channelId, String deviceSN, String cloudUid, String additional);
    }
}
