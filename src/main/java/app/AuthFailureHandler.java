/*
 * Answers an SDK auth failure by clearing the stored video token, then returns the result of the
 * application's blocking reLogin.
 */
package app;

import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.zendanor.video.token.TokenStore;

class AuthFailureHandler implements AuthFailureInterceptor {

    final VelravikApplication application;

    AuthFailureHandler(VelravikApplication app) {
        application = app;
    }

    @Override
    public boolean reAuth() {
        TokenStore.getInstance().clear();
        return application.reLogin();
    }
}
