package com.zendanor.video.agreement.presenter;

import com.zendanor.video.ui.common.TosCallback;

/** Checks and keeps the host account's agreement to the terms of service for a camera. */
public interface ToSChecker {

    void checkTermsStatus(String deviceId, boolean isOwner, TosCallback callback);

    /** The version agreed to for the camera, or null when the terms are not agreed. */
    String checkAgreement(String deviceId, boolean isOwner);

    void setAgreement(String deviceId, boolean agreed, String version);
}
