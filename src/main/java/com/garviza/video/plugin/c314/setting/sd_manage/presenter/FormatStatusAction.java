/*
 * Reacts to each SD status response that reaches the end of the format chain started by
 * SdCardPresenter.formatSdCard. Status 1 (no card, per the log) and status 4 (card damaged) end
 * the chain with onFormatFailed, and status 2 ends it with onFormatSuccess. Status 3 forwards
 * progress and leaves the chain running, and any other status ends it without telling the view.
 * Ending means presenter.cancelRequest, which unsubscribes the stored format subscription.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

class FormatStatusAction implements Action1<GetSdcStatusResponse> {
    final SdCardPresenter presenter;

    FormatStatusAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetSdcStatusResponse response) {
        switch (response.getStatus()) {
            case 1:
                LogUtil.d(SdCardPresenter.TAG, "formatSdCard getSdcStatusResponse (status == 1 无SD)");
                // cancelRequest runs before the view check, so the chain ends even when the view
                // is already gone.
                this.presenter.cancelRequest();
                if (this.presenter.view != null) {
                    this.presenter.view.onFormatFailed(BaseApplication.context.getString(R.string.formatted_fail));
                    return;
                }
                return;
            case 2:
                LogUtil.d(SdCardPresenter.TAG, "formatSdCard getSdcStatusResponse (status == 2 正常)");
                this.presenter.cancelRequest();
                if (this.presenter.view != null) {
                    this.presenter.view.onFormatSuccess();
                    return;
                }
                return;
            case 3:
                LogUtil.d(SdCardPresenter.TAG, "formatSdCard getSdcStatusResponse (status == 3 正在格式化)");
                // No cancelRequest here, so the subscription stays open and later responses can
                // still arrive.
                if (this.presenter.view != null) {
                    // The progress value from the response is passed on unchanged.
                    this.presenter.view.onFormatProgress(response.getFormatProgress());
                    return;
                }
                return;
            case 4:
                LogUtil.d(SdCardPresenter.TAG, "formatSdCard getSdcStatusResponse (status == 4 卡损坏)");
                this.presenter.cancelRequest();
                if (this.presenter.view != null) {
                    this.presenter.view.onFormatFailed(BaseApplication.context.getString(R.string.formatted_fail));
                    return;
                }
                return;
            default:
                // For an unrecognised status, e.g. 5, the chain is cancelled and the view gets no
                // callback at all.
                this.presenter.cancelRequest();
                return;
        }
    }
}
