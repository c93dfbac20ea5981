/*
 * Holds the state of one questionnaire session. getNpsContent loads the cached questionnaire and
 * sets questions and questionnaireId, and nextQuestion then walks that list, so getNpsContent must
 * succeed first. answerQuestion collects one answer per question id. commitNps serializes the
 * collected answers and wraps them, together with the cached npsId, in an NpsCommitRequest
 * observable.
 */
package com.garviza.video.plugin.nps;

import android.text.TextUtils;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.nps.beans.NpsAnswer;
import com.garviza.video.plugin.c314.nps.beans.NpsAnswerFeedback;
import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionnaireQuestions;
import com.zendanor.video.util.SpUtil;
import com.google.gson.Gson;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class NpsModelImpl implements NpsQAContract.NpsQuestionnaireModel {
  private static final String TAG = "NpsModelImpl";
  private Gson gson;
  private List<QuestionInfo> questions;
  /**
   * One-based position of the last question returned; it stays 0 until nextQuestion is first
   * called.
   */
  private int questionIndex;
  String questionnaireId;
  private List<NpsAnswer> answers = new ArrayList<>();
  /**
   * Mirrors the question ids held in answers, so a re-answer can be detected without scanning the
   * answers.
   */
  private List<String> answeredQuestionIds = new ArrayList<>();

  public NpsModelImpl() {
    this.gson = new Gson();
  }

  @Override
  public int getQuestionIndex() {
    return questionIndex;
  }

  @Override
  public NpsInfo getNpsContent(String npsId) {
    String questionnaireJson = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "");
    AppLog.log(TAG, "getNpsQuestionnaireQuestions data: " + questionnaireJson);
    if (TextUtils.isEmpty(questionnaireJson)) {
      return null;

    } else {
      try {
        QuestionnaireQuestions questionnaire = gson.fromJson(questionnaireJson, QuestionnaireQuestions.class);
        // A questionnaire is accepted only when it has a non-empty question list. Anything else,
        // including a parse exception, returns null and leaves the previous questions in place.
        if (questionnaire != null && questionnaire.getNpsContent() != null && questionnaire.getNpsContent().getQuestions() != null &&
            questionnaire.getNpsContent().getQuestions().size() > 0) {
          questionnaireId = questionnaire.getId();
          questions = questionnaire.getNpsContent().getQuestions();
          return questionnaire.getNpsContent();
        }
      } catch (Exception e) {
      }
    }
    return null;
  }

  @Override
  public QuestionInfo nextQuestion(String questionId) {
    QuestionInfo nextQuestion = null;
    // An empty id steps forward: an index of 0 becomes 1 and questions[0] is returned. A known id
    // jumps to that question and sets the index to its position plus one. An unknown id returns
    // null and keeps the index.
    if (TextUtils.isEmpty(questionId)) {
      questionIndex += 1;
      nextQuestion = questions.get(questionIndex - 1);

    } else {
      for (int i = 0; i < questions.size(); i++) {
        QuestionInfo question = questions.get(i);
        if (TextUtils.equals(questionId, question.getId())) {
          questionIndex = i + 1;
          nextQuestion = question;
          break;
        }
      }
    }
    return nextQuestion;
  }

  @Override
  public String getQuestionnaireId() {
    return questionnaireId;
  }

  @Override
  public void answerQuestion(String questionId, String answer, String feedback) {
    AppLog.log(TAG, "answerQuestion questionId: " + questionId + "  answer: " + answer + "  feedback: " + feedback);
    if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answer)) {
      return;
    }
    // A re-answered question replaces its previous answer
    if (answeredQuestionIds.contains(questionId)) {
      // The break straight after remove is required, because continuing the for-each loop after a
      // removal would throw ConcurrentModificationException.
      for (NpsAnswer item : answers) {
        if (TextUtils.equals(item.getQuestionId(), questionId)) {
          AppLog.log(TAG, "answerQuestion remove id: " + questionId);
          answers.remove(item);
          break;
        }
      }

    } else {
      answeredQuestionIds.add(questionId);
    }

    // Non-empty feedback switches the answer to the NpsAnswerFeedback type, which also carries the
    // feedback text.
    if (TextUtils.isEmpty(feedback)) {
      NpsAnswer npsAnswer = new NpsAnswer(questionId, answer);
      answers.add(npsAnswer);

    } else {
      NpsAnswerFeedback npsAnswerInfo = new NpsAnswerFeedback(questionId, answer, feedback);
      answers.add(npsAnswerInfo);
    }
  }

  @Override
  public int getQuestionCount() {
    if (questions != null) {
      return questions.size();
    }

    return 0;
  }

  @Override
  public Observable<String> commitNps(String channelId, String deviceSN, String cloudUid, String additional) {
    // Answers are serialized in the order they were added, so a re-answered question moves to the
    // end.
    String answerInfos = gson.toJson(answers);
    String npsId = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s",
        "NPS_INTERVAL_NPSID", "");
    AppLog.log(TAG, "commitNPS npsId: " + npsId + "   answers: " + answerInfos);
    // Observable.create defers the submission until something subscribes.
    return Observable.create(new NpsCommitRequest(this, channelId, deviceSN, npsId, cloudUid,
        additional, answerInfos));
  }
}
