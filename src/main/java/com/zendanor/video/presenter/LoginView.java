/*
 * Contract LoginPresenter implements; login is its entry point and drives the view.
 */
package com.zendanor.video.presenter;

import com.zendanor.video.common.mvp.BaseCallbackView;

public interface LoginView extends BaseCallbackView {

    void login(String account, String password);

    void clearInput();

    void showLoginError(String error);
}
