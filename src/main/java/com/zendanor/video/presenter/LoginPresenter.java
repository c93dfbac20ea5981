/*
 * login shows loading, then subscribes LoginSuccessAction and LoginErrorAction, which reach back
 * through the view field to hide loading and report the result.
 */
package com.zendanor.video.presenter;

import com.zendanor.video.cloud.CloudApi;
import com.zendanor.video.cloud.CloudApiImpl;
import com.zendanor.video.account.view.LoginViewImpl;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Starts login through CloudApiImpl and delivers the outcome to its view on the main thread.
 */
public class LoginPresenter implements LoginView {
    /**
     * Package-private so the action classes in this package can call hideLoading and onLoginResult
     * on it.
     */
    LoginViewImpl view;
    private CloudApi cloudApi;

    public LoginPresenter(LoginViewImpl view) {
        this.view = view;
        this.cloudApi = new CloudApiImpl();
    }

    @Override
    public void login(String account, String password) {
        view.showLoading();
        cloudApi.login(account, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSuccessAction(this), new LoginErrorAction(this));
    }

    @Override
    public void clearInput() {

    }

    @Override
    public void showLoginError(String error) {

    }

}
