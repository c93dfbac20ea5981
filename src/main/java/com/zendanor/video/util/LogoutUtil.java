package com.zendanor.video.util;

import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.token.TokenStore;

/** Signs the account out of the camera cloud: its token and cached user go, and the plug-in's screens close. */
public class LogoutUtil {
    public static void logout() {
        TokenStore.getInstance().clear();
        TokenStore.getInstance().setPreAuthToken("");
        UserCache.getCache().clear();
        ExitUtil.exit();
    }
}
