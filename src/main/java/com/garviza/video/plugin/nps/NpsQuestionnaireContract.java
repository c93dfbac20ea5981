/*
 * The contract between the questionnaire screen and its presenter.
 */
package com.garviza.video.plugin.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;

/** The questionnaire screen and what drives it. */
public interface NpsQuestionnaireContract {

    interface View {
        void onLoading();

        void onNpsInfoLoaded(NpsInfo npsInfo);

        /**
         * NpsCommitPresenter reports "-1" with an empty description when the questionnaire or the
         * next question is missing.
         */
        void onFailure(String errCode, String errDesc);

        /**
         * The index and count are read from the model's getQuestionIndex and getQuestionCount at
         * the moment the question is shown.
         */
        void showQuestion(QuestionInfo nextQuestion, int currentIndex, int questionCount);

        void onCommitSuccess();

        void onSettingFailed(String errCode, String errDesc);
    }

    interface Presenter {
        void loadNpsInfo(String sn);

        void startQuestionnaire();

        void loadQuestion(String questionId);

        void saveAnswer(String questionId, String answer, String feedback);

        void commitNps(String sn, String language, String country);
    }
}
