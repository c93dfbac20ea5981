/*
 * Success handler for the login Observable. It ignores the result's contents, ends loading and
 * reports the literal "SUCCESS" through onLoginResult.
 */
package com.zendanor.video.presenter;

import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;

import rx.functions.Action1;

class LoginSuccessAction implements Action1<UserLoginResult> {

    final LoginPresenter presenter;

    LoginSuccessAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(UserLoginResult userLoginResult) {
        presenter.view.hideLoading();

        presenter.view.onLoginResult("SUCCESS");
    }
}
