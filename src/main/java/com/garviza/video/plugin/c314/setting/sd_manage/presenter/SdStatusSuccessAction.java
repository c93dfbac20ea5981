/*
 * Handles a successful SD status query. It sends the free and total space to the view, then maps
 * the status code to a view state through the presenter's applySdStatus.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class SdStatusSuccessAction implements Action1<GetSdcStatusResponse> {
    final SdCardPresenter presenter;

    SdStatusSuccessAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetSdcStatusResponse response) {
        // A null response or a missing view both lead to showNoSdCardUi, which is delivered only
        // if the view exists.
        if (response != null && this.presenter.view != null) {
            // updateSpaceUsage receives the free space first and the total size second.
            this.presenter.view.updateSpaceUsage(response.getSdFree(), response.getSdSize());
            LogUtil.d(SdCardPresenter.TAG, "getSdCardStatus GetSdcStatusResponse success (getStatus() == " + response.getStatus() + ")");
            // The view was checked above, which applySdStatus depends on. For example, status 3
            // shows FORMATTING.
            this.presenter.applySdStatus(response.getStatus());
            return;
        }
        LogUtil.e(SdCardPresenter.TAG, "getSdCardStatus GetSdcStatusResponse failed (response|mView == null)");
        if (this.presenter.view != null) {
            this.presenter.view.showNoSdCardUi();
        }
    }
}
