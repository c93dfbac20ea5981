package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.result.v5.thirdlogin.PlugConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.UUID;

import rx.Observable;

/** Stand-in for the camera SDK's account calls, answered by the in-process {@link Cloud}. */
public class AccountService {
    public static final int ERROR_CODE_INVALID = 10010;
    public static final int ERROR_CODE_PASSWORD = 10011;

    private static final AccountService INSTANCE = new AccountService();

    public static AccountService getService() {
        return INSTANCE;
    }

    /**
     * Signs in with a host auth code: the host's code names its open id ("hms:openId:n"). The
     * account with that open id signs in, and the login is kept as the SDK's user; its token is
     * also the one the host's side holds (the third cloud's token).
     */
    public Observable<ProduceAccessTokenResult> produceAccessToken(int type, AccountType accountType, String thirdAccount,
                                                                   int thirdType, int loginMethod, String appId,
                                                                   String userAccount, String token, String deviceId,
                                                                   String version, String versionCode, int thirdMode) {
        return Observable.fromCallable(() -> {
            Cloud cloud = Cloud.get();
            String openId = null;
            if (thirdMode == ThirdMode.CODE.getType() && thirdAccount != null && thirdAccount.startsWith("hms:")) {
                String[] parts = thirdAccount.split(":");
                openId = parts.length == 3 ? parts[1] : null;
            }
            Cloud.Account account = cloud.accountByOpenId(openId);
            if (account == null) {
                throw new PlatformApiError(ERROR_CODE_INVALID, "auth code not accepted");
            }
            String accessToken = cloud.issueToken(account.userId);
            String accessKey = UUID.randomUUID().toString();
            String secretKey = UUID.randomUUID().toString();
            UserCache.getCache().setLogin(account.userId, account.accountName, account.userName, accessToken, accessKey, secretKey);
            return new ProduceAccessTokenResult(accessKey, accessToken, secretKey, accessToken, account.userId, account.userName);
        });
    }

    /** Links the signed-in account with the host account of the given open id. */
    public Observable<PlugConnectEmailOrPhoneResult> connectPlugAcc(int type, int devVendor, String onceToken, String longToken,
                                                                    String openId, String headImageURL, String countryCode) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.Account account = Cloud.get().currentAccount();
            account.openId = openId;
            return new PlugConnectEmailOrPhoneResult();
        }));
    }

    /** Signs in with the account's name and password; the login is kept as the SDK's user. */
    public Observable<UserLoginResult> userLogin(String accountName, String password) {
        return Observable.fromCallable(() -> {
            Cloud.Account account = Cloud.get().accountByName(accountName);
            if (account == null || password == null || !password.equals(account.password)) {
                throw new PlatformApiError(ERROR_CODE_PASSWORD, "account or password incorrect");
            }
            UserCache.getCache().setLogin(account.userId, account.accountName, account.userName,
                    Cloud.get().issueToken(account.userId), UUID.randomUUID().toString(), UUID.randomUUID().toString());
            return new UserLoginResult();
        });
    }
}
