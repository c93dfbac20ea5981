/*
 * Rx success handler for accepting the AI user agreement. It ignores the result's contents and,
 * when the presenter holds a view, tells that view the acceptance succeeded.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import com.velravik.sdk.platform.result.v5.userinfo.AcceptAIUserAgreementResult;

import rx.functions.Action1;

class AIAgreementAcceptSuccessCallback implements Action1<AcceptAIUserAgreementResult> {
    final AIProtocolPresenter presenter;

    AIAgreementAcceptSuccessCallback(AIProtocolPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AcceptAIUserAgreementResult acceptAIUserAgreementResult) {
        // A null view means there is no screen to notify, so the result is dropped.
        if (presenter.view != null) {
            //接受AI协议成功
            presenter.view.onAcceptSuccess();
        }
    }
}
