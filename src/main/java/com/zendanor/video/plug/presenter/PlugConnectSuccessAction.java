/*
 * Rx success callback for a connect-by-email-or-phone request: it ignores the result payload and
 * tells the owning WebViewPresenter's view that the connection succeeded.
 */
package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.result.v5.thirdlogin.PlugConnectEmailOrPhoneResult;

import rx.functions.Action1;

class PlugConnectSuccessAction implements Action1<PlugConnectEmailOrPhoneResult> {


   final WebViewPresenter owner;

    PlugConnectSuccessAction(WebViewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void call(PlugConnectEmailOrPhoneResult plugConnectEmailOrPhoneResult) {
        owner.view.onConnectSuccess();
    }
}
