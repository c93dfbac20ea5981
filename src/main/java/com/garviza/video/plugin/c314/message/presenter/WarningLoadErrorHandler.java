/*
 * Logs a failed one-day page as a warning and hands the error text to the view's failure callback.
 * Messages already collected in pendingMessages are not delivered by this path.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class WarningLoadErrorHandler implements Action1<Throwable> {
    final WarningMessagePresenter presenter;

    WarningLoadErrorHandler(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable t) {
        AppLog.warn("WarningMessagePzt", "loadOneDayWarningMessage, msg err: " + t.getMessage());
        presenter.getView().onHandleFailed(t.getMessage());
    }
}
