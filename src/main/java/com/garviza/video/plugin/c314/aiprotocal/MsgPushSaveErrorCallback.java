/*
 * Handles a failed save of the message push switch, remembering the state that the save asked for.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** A refused save turns the shown switch back to the state before the request. */
class MsgPushSaveErrorCallback implements Action1<Throwable> {
    final MsgPushPresenter presenter;
    final boolean isOpen;

    MsgPushSaveErrorCallback(MsgPushPresenter presenter, boolean isOpen) {
        this.presenter = presenter;
        this.isOpen = isOpen;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.w("MsgPushPresenter", "saveMsgPushSwitch failed: " + throwable.getMessage());
        if (presenter.view != null) {
            // Shows the opposite of the requested state, so a request to turn the switch on
            // (isOpen true) shows it off again.
            presenter.view.setMsgPushEnabled(!isOpen);
            presenter.view.hideLoading();
        }
    }
}
