/*
 * Ends a failed format chain: logs the throwable's code and, if the presenter still holds a view,
 * shows the localized format-failed text.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

/**
 * Error callback of the format chain: the view is told that formatting failed.
 */
class FormatErrorAction implements Action1<Throwable> {
    final SdCardPresenter presenter;

    FormatErrorAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e(SdCardPresenter.TAG, "formatSdCard failed, throwable=" + LogUtil.codeOf(throwable));
        // With the presenter's view null, the error is only logged.
        if (this.presenter.view != null) {
            this.presenter.view.onFormatFailed(BaseApplication.context.getString(R.string.formatted_fail));
        }
    }
}
