package com.zendanor.video.agreement.presenter;

import android.text.TextUtils;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.service.v5.UserInfoService;
import com.zendanor.video.ui.common.TosCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the signed-in account's answer to the terms of service in the camera cloud, per camera
 * (the cloud knows the host account from the login, so a call before any screen has its answer
 * too). An answer to an older version than the cloud serves still counts as agreed, and the
 * listener hears that the terms changed.
 */
public class DefaultToSChecker implements ToSChecker {
    private static final String TAG = "DefaultToSChecker";
    final VoipEventListener listener;

    public DefaultToSChecker(VoipEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkTermsStatus(String deviceId, boolean isOwner, TosCallback callback) {
        AppLog.i(TAG, "checkTermsStatus, owner=" + isOwner);
        UserInfoService service = UserInfoService.getService();
        service.queryTermsVersion()
                .zipWith(service.queryTermsAgreement(deviceId), (effective, answer) -> new Object[]{effective, answer})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String effective = (String) result[0];
                    Cloud.TermsAgreement answer = (Cloud.TermsAgreement) result[1];
                    boolean agreed = answer != null && answer.agreed;
                    String version = answer == null ? null : answer.version;
                    callback.onTosStatus(agreed, version, effective);
                    if (agreed && !TextUtils.equals(version, effective)) {
                        listener.onTermOfServiceVersionChanged(version, effective, deviceId);
                    }
                }, e -> {
                    AppLog.w(TAG, "checkTermsStatus failed: " + e.getMessage());
                    callback.onTosStatus(false, null, null);
                });
    }

    @Override
    public String checkAgreement(String deviceId, boolean isOwner) {
        Cloud.TermsAgreement answer = UserInfoService.getService().queryTermsAgreement(deviceId)
                .onErrorReturn(e -> null).toBlocking().first();
        return answer != null && answer.agreed ? answer.version : null;
    }

    @Override
    public void setAgreement(String deviceId, boolean agreed, String version) {
        AppLog.i(TAG, "setAgreement, agreed=" + agreed + ", version=" + version);
        UserInfoService.getService().setTermsAgreement(deviceId, agreed, version)
                .subscribeOn(Schedulers.io())
                .subscribe(saved -> AppLog.i(TAG, "setAgreement saved"),
                        e -> AppLog.w(TAG, "setAgreement failed: " + e.getMessage()));
    }
}
