/*
 * Error handler for the login Observable. It always ends loading first. A PlatformApiError passes
 * its error description to onLoginResult; any other throwable passes the fixed key
 * "network_error0".
 */
package com.zendanor.video.presenter;

import com.velravik.sdk.throwable.PlatformApiError;

import rx.functions.Action1;

class LoginErrorAction  implements Action1<Throwable> {

    final LoginPresenter presenter;

    LoginErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideLoading();

        if (throwable instanceof PlatformApiError) {
            presenter.view.onLoginResult(((PlatformApiError) throwable).getErrorDescription());
            ((PlatformApiError) throwable).getPlatformErrorCode();
        } else {
            throwable.getMessage();

            presenter.view.onLoginResult("network_error0");
        }
    }

}
