/*
 * Receives the outcome of the answer submission. Completion clears the survey preference store and
 * reports success to the presenter's view; an error reports failure with code "-1".
 */
package com.garviza.video.plugin.nps;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.util.SpUtil;

import rx.Subscriber;

class NpsCommitSubscriber extends Subscriber<String> {
    final NpsCommitPresenter presenter;

    NpsCommitSubscriber(NpsCommitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        SpUtil.clear("NPS_SP_DATA_NPSID_33_hq5s");
        AppLog.log("NPSPresenterImpl", "commitNPS commitNpsSuccess");
        presenter.view.onCommitSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        AppLog.log("NPSPresenterImpl", "commitNPS commitNpsFail");
        presenter.view.onSettingFailed("-1", "");
    }

    /**
     * Left empty because NpsCommitCallback completes without ever calling onNext.
     */
    @Override
    public void onNext(String s) {

    }
}
