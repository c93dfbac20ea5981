package com.zendanor.video.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendanor.video.base.context.BaseApplication;

/**
 * The saved cloud login (access key, token, secret key, cloud token, user id and name, joined by
 * "@#,#@") and the host's pre-authorisation token.
 */
public class TokenStore {
    private static final String PREFS = "token_store";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_PRE_AUTH = "pre_auth_token";
    private static final TokenStore INSTANCE = new TokenStore();

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(String login) {
        prefs().edit().putString(KEY_LOGIN, login).commit();
    }

    /** Drops the saved login. */
    public void clear() {
        prefs().edit().remove(KEY_LOGIN).commit();
    }

    /** Drops the saved login, as clear does; the host's pre-authorisation stays for a retry's sign-in. */
    public void reset() {
        clear();
    }

    /** Keeps the cloud's token for the host's pre-authorisation. */
    public void setPreAuthToken(String token) {
        prefs().edit().putString(KEY_PRE_AUTH, token).commit();
    }

    public String getPreAuthToken() {
        return prefs().getString(KEY_PRE_AUTH, "");
    }

    public boolean isPreAuthVerified() {
        return !TextUtils.isEmpty(getPreAuthToken());
    }
}
