/*
 * Reports the result of a format command to the presenter's view, reached through the
 * BaseInfoFlatMap owner. Any emitted response counts as success, and errors are told apart by
 * their message text.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.Subscriber;

class FormatSubscriber extends Subscriber<BaseCmdResponse> {
    final BaseInfoFlatMap owner;

    FormatSubscriber(BaseInfoFlatMap baseInfoFlatMap) {
        this.owner = baseInfoFlatMap;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Without a view, errors are dropped and nothing is logged.
        if (this.owner.presenter.view != null) {
            // A message containing 3001 selects the net_time_out_failed text. A null message or
            // any other message falls through to formatted_fail.
            if (throwable.getMessage() != null && throwable.getMessage().contains("3001")) {
                LogUtil.e(SdCardPresenter.TAG, "formatSdCard failed getBaseInfoResponse onError (3001)");
                this.owner.presenter.view.onFormatFailed(BaseApplication.context.getString(R.string.net_time_out_failed));
                return;
            }
            LogUtil.e(SdCardPresenter.TAG, "formatSdCard failed getBaseInfoResponse onError");
            this.owner.presenter.view.onFormatFailed(BaseApplication.context.getString(R.string.formatted_fail));
        }
    }

    @Override
    public void onNext(BaseCmdResponse setSdcFormatDataResponse) {
        if (this.owner.presenter.view != null) {
            this.owner.presenter.view.onFormatSuccess();
            LogUtil.d("formatSd", "format sd success");
        }
    }
}
