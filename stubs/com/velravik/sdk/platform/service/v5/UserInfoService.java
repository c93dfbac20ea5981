package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptAIUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAIAgreementCheckResult;

import rx.Observable;

/** Stand-in for the camera SDK's user-info calls on the AI agreement and the terms of service, answered by the in-process {@link Cloud}. */
public class UserInfoService {
    private static final UserInfoService INSTANCE = new UserInfoService();

    public static UserInfoService getService() {
        return INSTANCE;
    }

    /** Whether the signed-in account accepted the AI agreement. */
    public Observable<UserAIAgreementCheckResult> userAIAgreementCheck() {
        return Observable.fromCallable(() -> Cloud.authorized(
                () -> new UserAIAgreementCheckResult(Cloud.get().currentAccount().aiAgreementAccepted)));
    }

    /** The signed-in account accepts the AI agreement. */
    public Observable<AcceptAIUserAgreementResult> acceptAIUserAgreement() {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.get().currentAccount().aiAgreementAccepted = true;
            return new AcceptAIUserAgreementResult();
        }));
    }

    /** The version of the terms of service the cloud serves now. */
    public Observable<String> queryTermsVersion() {
        return Observable.fromCallable(() -> Cloud.get().termsVersion);
    }

    /** What the signed-in account's host account (its open id) answered to the terms for the camera; null before any answer. */
    public Observable<Cloud.TermsAgreement> queryTermsAgreement(String deviceId) {
        return Observable.fromCallable(() -> Cloud.authorized(
                () -> Cloud.get().termsAgreement(Cloud.get().currentAccount().openId, deviceId)));
    }

    /** Keeps the signed-in account's answer to the terms of that version for the camera. */
    public Observable<Boolean> setTermsAgreement(String deviceId, boolean agreed, String version) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.get().setTermsAgreement(Cloud.get().currentAccount().openId, deviceId, agreed, version);
            return agreed;
        }));
    }
}
