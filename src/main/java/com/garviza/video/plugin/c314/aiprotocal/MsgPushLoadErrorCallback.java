package com.garviza.video.plugin.c314.aiprotocal;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** Logs a failed load of the message push switch; the switch shown stays as it was. */
class MsgPushLoadErrorCallback implements Action1<Throwable> {
    final MsgPushPresenter presenter;

    MsgPushLoadErrorCallback(MsgPushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.w("MsgPushPresenter", "loadMsgPushSwitch failed: " + throwable.getMessage());
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }
}
