/*
 * Rx error handler for the AI agreement state query. It writes the throwable's message to both the
 * trace log and the SDK log. It reports the failure to the presenter's view only when a view is
 * attached and the build is an OEM brand.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import app.VelravikApplication;
import app.TraceLogger;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class AIAgreementQueryErrorCallback implements Action1<Throwable> {
    final AIProtocolPresenter presenter;

    AIAgreementQueryErrorCallback(AIProtocolPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        // If the message is null, string concatenation writes "null".
        TraceLogger.getInstance().log("RemoteControlService" + "  loading-dingwei getAIprotocolState throwable " + throwable.getMessage());
        LogUtil.s("RemoteControlService", "loading-dingwei getAIprotocolState throwable " + throwable.getMessage());
        if (presenter.view != null) {
            if (VelravikApplication.isOemBrand()) {
                presenter.view.onQueryFailed();
            }
        }
    }
}
