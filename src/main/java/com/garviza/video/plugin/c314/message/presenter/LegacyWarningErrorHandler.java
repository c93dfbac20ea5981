/*
 * Logs a failed legacy warning-message load with the error code from LogUtil. If a view is
 * present, it passes the throwable's message to the view's failure callback.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class LegacyWarningErrorHandler implements Action1<Throwable> {
    final WarningMessagePresenter presenter;

    LegacyWarningErrorHandler(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable t) {
        AppLog.error("WarningMessagePzt", "loadWarningMessage(legacy), error=" + LogUtil.codeOf(t));
        // getView() may return null; the check then skips the callback and only the log remains.
        if (presenter.getView() != null) {
            presenter.getView().onHandleFailed(t.getMessage());
        }
    }
}
