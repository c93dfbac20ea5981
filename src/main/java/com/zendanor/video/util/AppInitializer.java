package com.zendanor.video.util;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.UserCache;

/** Gives the application the account that signed in on the standalone login, as a host would. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(VelravikApplication app) {
        UserCache.User user = UserCache.getCache().getUser();
        app.setAccountId(user.getUserDecryptId());
        app.setUserName(user.getAccountName());
        app.setLoggedIn(user.getAccessToken() != null);
    }
}
