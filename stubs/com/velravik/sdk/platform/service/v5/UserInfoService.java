package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptAIUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAIAgreementCheckResult;

import rx.Observable;

/** Stand-in for the camera SDK's user-info calls on the AI agreement, answered by the in-process {@link Cloud}. */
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
}
