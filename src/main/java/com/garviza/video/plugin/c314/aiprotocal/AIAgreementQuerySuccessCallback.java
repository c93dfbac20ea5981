/*
 * Rx success handler for the AI agreement state query. It logs the success, then passes the
 * result's accept flag to the presenter's view, but only when a view is attached and the build is
 * an OEM brand.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import app.VelravikApplication;
import app.TraceLogger;

import com.velravik.sdk.platform.result.v5.userinfo.UserAIAgreementCheckResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class AIAgreementQuerySuccessCallback implements Action1<UserAIAgreementCheckResult> {
    final AIProtocolPresenter presenter;

    AIAgreementQuerySuccessCallback(AIProtocolPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(UserAIAgreementCheckResult result) {
        LogUtil.s("RemoteControlService", "loading-dingwei getAIprotocolState success ");
        TraceLogger.getInstance().log("RemoteControlService" + "loading-dingwei getAIprotocolState success ");
        if (presenter.view != null) {
            if (VelravikApplication.isOemBrand()) {
                // Non-OEM builds leave the view untouched on success, just as the error handler
                // does on failure.
                presenter.view.showAgreementState(result.getAcceptAgreement());
            }
        }
    }
}
