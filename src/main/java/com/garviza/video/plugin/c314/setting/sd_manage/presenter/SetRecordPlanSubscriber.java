package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

/**
 * Result of writing one extra plan back: only logged, the view is not told.
 */
class SetRecordPlanSubscriber extends Subscriber<BaseCmdResponse> {
    final RecordPlanManager manager;

    SetRecordPlanSubscriber(RecordPlanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("RecordPlanManager", "setRecordPlan failed, throwable=" + LogUtil.codeOf(e));
    }

    @Override
    public void onNext(BaseCmdResponse response) {
    }
}
