/*
 * Handles a successful save of the message push switch, holding the state that the save asked for.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

/** Shows the requested switch once the cloud kept it. */
class MsgPushSaveSuccessCallback implements Action1<GetMsgPushSwitchResult> {
    final MsgPushPresenter presenter;
    final boolean isOpen;

    MsgPushSaveSuccessCallback(MsgPushPresenter presenter, boolean isOpen) {
        this.presenter = presenter;
        this.isOpen = isOpen;
    }

    @Override
    public void call(GetMsgPushSwitchResult result) {
        if (presenter.view != null) {
            // Shows the requested state, not anything read from result, which this callback
            // ignores.
            presenter.view.setMsgPushEnabled(isOpen);
            presenter.view.hideLoading();
        }
    }
}
