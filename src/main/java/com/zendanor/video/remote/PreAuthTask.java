/*
 * Runs in three steps. First it binds to the host with the app's client secret. When the bind
 * succeeds, it asks the host for an auth code, which arrives in this object's own onSuccess. It
 * then sends that code to AccountService.produceAccessToken and stores the returned third-party
 * cloud token in TokenStore. A failed bind and a missing code both end in onFailure, and a refused
 * token is logged. Nothing is retried, and TokenStore is written only on success.
 */
package com.zendanor.video.remote;

import android.content.Context;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.token.TokenStore;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Pre-authorisation: the host's auth code is checked by the cloud ahead of the plug-in's screen,
 * and the cloud's token for it is kept, so the screen opens without asking the host again.
 */
class PreAuthTask implements Runnable, ICallback {
    final RemoteControlService service;
    final Context context;

    PreAuthTask(RemoteControlService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void run() {
        final SmarthomeManager2 manager = SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret());
        manager.bindService(context, "com.garviza.video.plugin", new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // PreAuthTask.this is passed, not the anonymous callback, so the auth code lands
                // in the outer onSuccess below.
                manager.getHmsCode(PreAuthTask.this, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // A failed bind is reported through the same log path as a missing auth code.
                PreAuthTask.this.onFailure(code, msg, data);
            }
        });
    }

    /** The host's auth code: the cloud checks it and answers with its token. */
    @Override
    public void onSuccess(int code, String authCode, String data) {
        VelravikApplication app = VelravikApplication.getInstance();
        // The host's code goes in as authCode, along with the app's plug-in app id, cloud token
        // and version.
        AccountService.getService().produceAccessToken(1, AccountType.getAccoutType(7), authCode, 0, 0,
                        app.getPluginConfigInfo().getHiLinkPluginAppID(), "", "", app.getCloudToken(),
                        app.getVersionName(), app.getVersionCode(), ThirdMode.CODE.getType())
                .subscribe(result -> {
                    // Only a successful exchange replaces the stored token; on refusal the earlier
                    // value is left as it was.
                    TokenStore.getInstance().setPreAuthToken(result.getTrd_cloud_token());
                    AppLog.d(RemoteControlService.TAG, "pre-auth verified");
                }, e -> LogUtil.e("plugin-push", "pre-auth refused: " + LogUtil.codeOf(e)));
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        LogUtil.e("plugin-push", "pre-auth, no auth code from the host: " + code + " " + msg);
    }
}
