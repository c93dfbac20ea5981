package com.garviza.video.plugin.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Drives the questionnaire screen over the cached questionnaire: shows its texts, walks the
 * questions, keeps the answers and commits them to the host.
 */
public class NpsCommitPresenter implements NpsQuestionnaireContract.Presenter {
    final NpsQuestionnaireContract.View view;
    private final NpsQAContract.NpsQuestionnaireModel model = new NpsModelImpl();

    public NpsCommitPresenter(NpsQuestionnaireContract.View view) {
        this.view = view;
    }

    @Override
    public void loadNpsInfo(String sn) {
        NpsInfo info = model.getNpsContent(sn);
        if (info == null) {
            view.onFailure("-1", "");
        } else {
            view.onNpsInfoLoaded(info);
        }
    }

    @Override
    public void startQuestionnaire() {
        loadQuestion("");
    }

    @Override
    public void loadQuestion(String questionId) {
        QuestionInfo question = model.nextQuestion(questionId);
        if (question == null) {
            view.onFailure("-1", "");
        } else {
            view.showQuestion(question, model.getQuestionIndex(), model.getQuestionCount());
        }
    }

    @Override
    public void saveAnswer(String questionId, String answer, String feedback) {
        model.answerQuestion(questionId, answer, feedback);
    }

    /** The host takes the questionnaire's id as the channel and the locale tag as the extra. */
    @Override
    public void commitNps(String sn, String language, String country) {
        view.onLoading();
        model.commitNps(model.getQuestionnaireId(), sn, country, language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NpsCommitSubscriber(this));
    }
}
