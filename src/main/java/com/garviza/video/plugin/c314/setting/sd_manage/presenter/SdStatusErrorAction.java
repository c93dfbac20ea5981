package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

/**
 * Handles a failed status query. A BaseCmdResponse throwable with code 8750, 8751 or 8752 becomes
 * NO_SDCARD or FAILED through applySdStatus. Any other throwable leads to showNoSdCardUi.
 */
class SdStatusErrorAction implements Action1<Throwable> {
    final SdCardPresenter presenter;

    SdStatusErrorAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable response) {
        LogUtil.e(SdCardPresenter.TAG, "getSdCardStatus GetSdcStatusResponse failed (Throwable response)");
        if (this.presenter.view != null) {
            if (response instanceof BaseCmdResponse) {
                BaseCmdResponse baseCmdResponse = (BaseCmdResponse) response;
                // Card failure codes are mapped to a card state instead of a generic error
                if (baseCmdResponse.getCode() == 8750 || baseCmdResponse.getCode() == 8751 || baseCmdResponse.getCode() == 8752) {
                    AppLog.e(SdCardPresenter.TAG, "getSdState, command error, card failed");
                    this.presenter.applySdStatus(baseCmdResponse.getCode());
                    return;
                }
            }
            AppLog.e(SdCardPresenter.TAG, "getSdState, command error, throwable=" + LogUtil.codeOf(response));
            this.presenter.view.showNoSdCardUi();
        }
    }
}
