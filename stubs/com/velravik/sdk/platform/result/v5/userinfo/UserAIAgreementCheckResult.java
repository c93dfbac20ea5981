package com.velravik.sdk.platform.result.v5.userinfo;

/** Stand-in for the camera SDK's answer to the AI agreement query: whether the account accepted it. */
public class UserAIAgreementCheckResult {
    private final boolean acceptAgreement;

    public UserAIAgreementCheckResult(boolean acceptAgreement) {
        this.acceptAgreement = acceptAgreement;
    }

    public boolean getAcceptAgreement() {
        return acceptAgreement;
    }
}
