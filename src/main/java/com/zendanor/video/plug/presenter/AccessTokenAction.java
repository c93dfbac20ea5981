/*
 * Saves a cloud login as one string for TokenStore: seven fields joined by the "@#,#@" separator.
 */
package com.zendanor.video.plug.presenter;

import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.zendanor.video.token.TokenStore;

import rx.functions.Action1;

/** Keeps the cloud login in TokenStore, in its seven-field "@#,#@" form. */
class AccessTokenAction implements Action1<ProduceAccessTokenResult> {
    final DeviceViewPresenter presenter;

    AccessTokenAction(DeviceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ProduceAccessTokenResult result) {
        // Field order: access key, access token, the literal 6, secret key, cloud token, user id,
        // user name.
        TokenStore.getInstance().save(result.getAccess_key() + "@#,#@" + result.getAccessToken() + "@#,#@" + 6 + "@#,#@"
                + result.getSecret_key() + "@#,#@" + result.getTrd_cloud_token() + "@#,#@" + result.getUserId() + "@#,#@" + result.getUser_name());
    }
}
