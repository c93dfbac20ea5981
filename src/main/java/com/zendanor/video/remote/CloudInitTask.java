package com.zendanor.video.remote;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.manager.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.token.TokenStore;

/**
 * Starts the SDK again on the cloud the host switched to: the login of the former cloud is dropped,
 * so the next open signs in on the new one; the host's pre-authorisation token is kept.
 */
class CloudInitTask implements Runnable {
    final RemoteControlService.ControlBinder binder;

    CloudInitTask(RemoteControlService.ControlBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        AppLog.d(RemoteControlService.TAG, "cloud init, host=" + DnsManager.getInstance().getHost());
        Velravik.get().install(Velravik.get().getBuilder());
        UserCache.getCache().clear();
        TokenStore.getInstance().reset();
    }
}
