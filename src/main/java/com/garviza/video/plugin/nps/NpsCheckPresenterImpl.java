/*
 * Decides whether to request a survey questionnaire and whether to show the survey tip, using
 * timestamps and JSON cached through SpUtil. checkNps records the device creation time and then
 * takes one of two paths: it requests fresh interval data through an Rx observable, or it reuses
 * the cached interval JSON and goes straight to checkIntervalAndQuestionnaire. Fetched interval
 * and questionnaire responses come back through saveIntervalData and saveQuestionnaireQuestions,
 * which store them and continue the flow. All of this state is kept under one preference store
 * name except the tip time, which has a store of its own.
 */
package com.garviza.video.plugin.nps;

import android.text.TextUtils;

import mvp.presenter.BasePresenter;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.nps.beans.NpsInterval;
import com.garviza.video.plugin.c314.nps.beans.NpsResponse;
import com.garviza.video.plugin.c314.nps.beans.QuestionnaireQuestions;
import com.zendanor.video.util.SpUtil;
import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;

import java.lang.reflect.Type;

public class NpsCheckPresenterImpl extends BasePresenter implements NpsContract.NpsCheckPresenter {
    private static final String LOG_TAG = "NpsCheckPresenterImpl";
    public static final String npsIdPrefix = "_NPSID_33_";

    protected NpsContract.NpsCheckView view;

    private Gson gson = new Gson();
    /**
     * Set by checkNps and read by checkIntervalAndQuestionnaire, so checkNps has to run before the
     * interval response reaches saveIntervalData.
     */
    private long deviceCreateTime;

    public NpsCheckPresenterImpl(NpsContract.NpsCheckView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void checkNps(long deviceCreateTime, String deviceSn, String cloudUid, String region, String currentLanguage) {
        this.deviceCreateTime = deviceCreateTime;
        String data = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_DATA", "");

        AppLog.d(LOG_TAG, "checkNps  sn:  " + deviceSn + "  BuildConfig.BUILD_PLUGIN_NAME: hq5s");
        AppLog.d(LOG_TAG, "checkNps intervalJson:  " + data);

        // A due check subscribes NpsIntervalRequest to NpsIntervalSubscriber; otherwise the cached
        // interval JSON is evaluated at once.
        if (isIntervalCheckDue(deviceSn, data)) {
            Observable<String> observable = Observable.create(new NpsIntervalRequest(this, deviceSn, cloudUid));
            subscribe(observable, new NpsIntervalSubscriber(this, deviceSn, cloudUid, region));
        } else {
            AppLog.d(LOG_TAG, "checkNps isCheckInterval:FALSE ");
            checkIntervalAndQuestionnaire(deviceSn, cloudUid, region, data);
        }
    }

    /**
     * Due when no check time is stored, when the cached JSON is empty, or when 604800000 ms (7 ×
     * 24 × 3600 × 1000, seven days) have passed. Example: a check 3 days ago gives 259200000,
     * which is under the limit, so the method returns false and the cache is used.
     */
    private boolean isIntervalCheckDue(String deviceSn, String intervalJson) {
        boolean needUpdate = true;
        long lastTime = SpUtil.getLong("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_CHECK_TIME", 0L);
        if (lastTime != 0 && !TextUtils.isEmpty(intervalJson)) {
            long time = System.currentTimeMillis() - lastTime;
            if (time < 604800000L) {
                needUpdate = false;
            }
        }

        return needUpdate;
    }

    final void saveIntervalData(String intervalJson, String sn, String cloudUid, String region) {
        if (!TextUtils.isEmpty(intervalJson)) {
            try {
                // Strip escape backslashes and surrounding quotes from the raw response
                intervalJson = intervalJson.replaceAll("\\\\", "");
                // Quotes are cut only when both ends carry one, so an unquoted object passes
                // through unchanged.
                if (intervalJson.startsWith("\"") && intervalJson.endsWith("\"")) {
                    intervalJson = intervalJson.substring(1, intervalJson.length() - 1);
                }

                // Supplies the generic Type that makes Gson build responseData as an NpsInterval;
                // the cast to NpsInterval further down depends on it.
                NpsResponseIntervalType npsResponseIntervalType = new NpsResponseIntervalType(this);
                Type typeOfSrc = npsResponseIntervalType.getType();
                NpsResponse response = gson.fromJson(intervalJson, typeOfSrc);
                // The response code must be the string "200" and responseData must be present;
                // otherwise only a log line results, nothing is stored and the check stops here.
                if (response != null && response.getResponseData() != null && "200".equals(response.getResponseCode())) {
                    AppLog.d(LOG_TAG, "checkNps saveIntervalData2Next : save response  ");
                    long currentTimeMillis = System.currentTimeMillis();
                    NpsInterval data = (NpsInterval) response.getResponseData();
                    // An interval without an npsId is discarded, which keeps the cache, the id and
                    // the check time consistent with each other.
                    if (data != null && !TextUtils.isEmpty(data.getNpsId())) {
                        String dataJson = gson.toJson(data);
                        SpUtil.put("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_DATA", dataJson);
                        // NpsModelImpl.commitNps reads this id when it submits answers.
                        SpUtil.put("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_NPSID", data.getNpsId());
                        // Storing the time starts a new seven-day window for isIntervalCheckDue.
                        SpUtil.put("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_CHECK_TIME", currentTimeMillis);
                        // Passes the re-serialized JSON, which has the same form as the cached
                        // copy that checkNps would read.
                        checkIntervalAndQuestionnaire(sn, cloudUid, region, dataJson);

                    } else {
                        AppLog.d(LOG_TAG, "checkNps saveIntervalData2Next :response.getResponseData error ");
                    }
                } else {
                    AppLog.d(LOG_TAG, "checkNps saveIntervalData2Next :response == null ");
                }

            } catch (Exception e) {
                // Any parse or storage failure is swallowed, and the questionnaire check is
                // skipped for this call.
                e.printStackTrace();
            }
        }
    }

    /**
     * getBatchInterval receives the current time and the device creation time and returns a batch
     * number as a string; an empty result means no batch applies now.
     */
    private void checkIntervalAndQuestionnaire(String sn, String cloudUid, String region, String intervalJson) {
        NpsInterval npsInterval = gson.fromJson(intervalJson, NpsInterval.class);
        AppLog.d(LOG_TAG, "checkQQAndIsAnswerd deviceCreateTime " + deviceCreateTime);
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.d(LOG_TAG, "checkQQAndIsAnswerd npsInterval " + npsInterval.getBatch() + "  System.currentTimeMillis() " + currentTimeMillis);
        String batchTimes = npsInterval.getBatchInterval(currentTimeMillis, deviceCreateTime);
        AppLog.d(LOG_TAG, "checkQQAndIsAnswerd batchTimes:  " + batchTimes);
        if (TextUtils.isEmpty(batchTimes)) {
            AppLog.d(LOG_TAG, "checkQQAndIsAnswerd not in  batchTime return");
            return;
        }
        boolean canCheck = true;
        String localTimesStr = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES", "");
        AppLog.d(LOG_TAG, "checkQQAndIsAnswerd localTimes:  " + localTimesStr);
        // Compares the server's batch number with the batch last stored. Example: server "2" with
        // stored "2" blocks the request, while stored "1" allows it. If either value is not
        // numeric, the request is blocked as well.
        if (!TextUtils.isEmpty(localTimesStr)) {
            try {
                Integer localTimes = Integer.valueOf(localTimesStr);
                Integer serverTime = Integer.valueOf(batchTimes);
                if (serverTime <= localTimes) {
                    canCheck = false;
                    AppLog.d(LOG_TAG, "checkQQAndIsAnswerd has  batchTime, but do not check");
                }
            } catch (Exception e) {
                e.printStackTrace();
                canCheck = false;
            }
        }
        // isQuestionnaireCheckDue is evaluated first and can remove the stored batch number, but
        // canCheck is already computed, so the removal only affects later calls.
        if (isQuestionnaireCheckDue() && canCheck) {
            String npsType = "33";
            requestQuestionnaire(sn, batchTimes, npsType, cloudUid, region, intervalJson);
        } else if (!isQuestionnaireAnswered()) {
            // isTipDue records the current time when it returns true, so the tip shows at most
            // once per seven days along this path.
            view.showTip(isTipDue());
        }
    }

    private void requestQuestionnaire(String sn, String batchTimes, String npsType, String cloudUid, String region, String intervalJson) {
        AppLog.d(LOG_TAG, "checkQuestionnaireQuestions getNpsQuestionnaireQuestions ");
        Observable<String> quesObservable = Observable.create(new NpsQuestionnaireRequest(this, sn, cloudUid, npsType, region, batchTimes));
        Subscriber<String> subscriber = new NpsQuestionnaireSubscriber(this, sn, batchTimes);
        subscribe(quesObservable, subscriber);
    }

    /**
     * Due when there is no check time, no stored questions, or the literal text "null"; otherwise
     * due once more than 86400000 ms (one day) have passed. Example: a check 12 hours ago gives
     * 43200000, so the method returns false.
     */
    private boolean isQuestionnaireCheckDue() {
        long lastTime = SpUtil.getLong("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_CHECK_TIME", 0L);
        String questions = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "");
        AppLog.d(LOG_TAG, "checkNps isCheckQuestionnaireQuestions: time:  " + lastTime + "   data: " + questions);
        boolean needUpdate = true;
        if (lastTime == 0 || TextUtils.isEmpty(questions) || TextUtils.equals("null", questions)) {
            // Forgetting the stored batch lets a later call request the same batch again.
            SpUtil.remove("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES");
        } else {
            long time = System.currentTimeMillis() - lastTime;
            if (time <= 86400000L) {
                needUpdate = false;
            }
        }

        return needUpdate;
    }

    /**
     * Counts as answered only when a stored answered id matches the id of the cached
     * questionnaire. A missing id, or a questionnaire that parses to null, counts as not answered.
     */
    private boolean isQuestionnaireAnswered() {
        String answerdId = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_QUESTIONS_ANSWERED_ID", "");
        if (TextUtils.isEmpty(answerdId)) {
            return false;
        }
        String questionnaireJson = SpUtil.getString("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "");
        boolean isAnswerd = true;
        try {
            QuestionnaireQuestions questionnaire = gson.fromJson(questionnaireJson, QuestionnaireQuestions.class);
            if (questionnaire != null) {
                if (TextUtils.equals(questionnaire.getId(), answerdId)) {
                    AppLog.d(LOG_TAG, "isAnswerdLocalQA true");
                } else {
                    isAnswerd = false;
                    AppLog.d(LOG_TAG, "isAnswerdLocalQA false");
                }
            } else {
                isAnswerd = false;
                AppLog.d(LOG_TAG, "isAnswerdLocalQA false");
            }
        } catch (Exception e) {
            AppLog.d(LOG_TAG, "isAnswerdLocalQA Exception");
            e.printStackTrace();
        }
        return isAnswerd;
    }

    /**
     * Returns true on the first call, and again once seven days have passed since the last
     * recorded showing. Each true result also stores the current time, so calling it has a side
     * effect.
     */
    private boolean isTipDue() {
        long lastTime = SpUtil.getLong("NPS_SP_DATA_NPSID_33_", "NPS_TIP_SHOW_TIME_", 0L);
        long currentTime = System.currentTimeMillis();
        boolean isDue = false;
        if (lastTime == 0) {
            AppLog.d(LOG_TAG, "isShowTips lastTipTime: 0");
            isDue = true;
            SpUtil.put("NPS_SP_DATA_NPSID_33_", "NPS_TIP_SHOW_TIME_", currentTime);
        } else {
            long time = currentTime - lastTime;
            AppLog.d(LOG_TAG, "isShowTips lastTipTime: " + lastTime + "   time: " + time);
            if (time >= 604800000L) {
                isDue = true;
                SpUtil.put("NPS_SP_DATA_NPSID_33_", "NPS_TIP_SHOW_TIME_", currentTime);
            }
        }

        return isDue;
    }

    /**
     * Package-visible counterpart of saveIntervalData for the questionnaire response; batchTimes
     * is the batch that was requested.
     */
    final void saveQuestionnaireQuestions(String questionsJson, String sn, String batchTimes) {
        if (!TextUtils.isEmpty(questionsJson)) {
            try {
                // Strip escape backslashes and surrounding quotes from the raw response
                questionsJson = questionsJson.replaceAll("\\\\", "");
                if (questionsJson.startsWith("\"") && questionsJson.endsWith("\"")) {
                    questionsJson = questionsJson.substring(1, questionsJson.length() - 1);
                }
                NpsResponseQuestionnaireType responseQuestionnaireType = new NpsResponseQuestionnaireType(this);
                Type typeOfSrc = responseQuestionnaireType.getType();
                NpsResponse response = gson.fromJson(questionsJson, typeOfSrc);
                if (response != null && "200".equals(response.getResponseCode())) {
                    long currentTimeMillis = System.currentTimeMillis();
                    QuestionnaireQuestions data = (QuestionnaireQuestions) response.getResponseData();
                    if (data != null) {
                        String questions = gson.toJson(data);
                        AppLog.d(LOG_TAG, "checkNps saveQuestionnaireQuestions : save response  ");
                        // Storing the batch makes later checks see serverTime <= localTimes for
                        // this batch, which stops repeat requests.
                        SpUtil.put("NPS_SP_DATA_NPSID_33_hq5s", "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES", batchTimes);
                        SpUtil.put("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_CHECK_TIME", currentTimeMillis);
                        SpUtil.put("NPS_SP_DATA_NPSID_33_hq5s", "NPS_QUESTIONNAIRE_QUESTIONS_DATA", questions);
                    }
                    // Runs for any "200" response, even one without data. It resets the tip timer
                    // before the tip is shown.
                    SpUtil.put("NPS_SP_DATA_NPSID_33_", "NPS_TIP_SHOW_TIME_", currentTimeMillis);

                    view.showTip(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
