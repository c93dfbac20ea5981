package com.garviza.video.plugin.nps;

/** Whether to invite the user to the NPS questionnaire, and the screen that shows the invitation. */
public interface NpsContract {

    interface NpsCheckView {
        /** show: the tip is due now; false: the questionnaire waits unanswered, but the tip is not due. */
        void showTip(boolean show);
    }

    interface NpsCheckPresenter {
        void checkNps(long deviceCreateTime, String deviceSn, String cloudUid, String region, String currentLanguage);
    }
}
