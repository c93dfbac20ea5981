package com.garviza.video.plugin.c314.aiprotocal;

import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

/** Shows the loaded message push switch; nothing happens once the view is null. */
class MsgPushLoadSuccessCallback implements Action1<GetMsgPushSwitchResult> {
    final MsgPushPresenter presenter;

    MsgPushLoadSuccessCallback(MsgPushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetMsgPushSwitchResult result) {
        if (presenter.view != null) {
            presenter.view.setMsgPushEnabled(result.isOpen());
            presenter.view.hideLoading();
        }
    }
}
