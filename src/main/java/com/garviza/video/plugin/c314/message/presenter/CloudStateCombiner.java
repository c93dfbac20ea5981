package com.garviza.video.plugin.c314.message.presenter;

import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.zendanor.video.cloud.entity.CloudOpenState;
import com.zendanor.video.cloud.entity.CloudRulerData;

import rx.functions.Func2;

/**
 * Joins an own camera's cloud state and its plan into the ruler data the messages load with: an
 * open cloud whose plan ends within a week is near its end; a closed one whose plan ran out has
 * expired.
 */
class CloudStateCombiner implements Func2<CloudState, GetFreeServiceStateResult, WarningMessagePresenter.CloudStateResult> {
    static final long NEAR_EXPIRE_MILLIS = 7L * 24 * 3600 * 1000;

    final WarningMessagePresenter presenter;

    CloudStateCombiner(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public WarningMessagePresenter.CloudStateResult call(CloudState cloudState, GetFreeServiceStateResult plan) {
        boolean opened = cloudState == CloudState.OPENED;
        CloudOpenState openState;
        if (opened) {
            openState = plan.getExpireTime() - System.currentTimeMillis() < NEAR_EXPIRE_MILLIS
                    ? CloudOpenState.NEAR_EXPIRE : CloudOpenState.OPENED_NORMAL;
        } else {
            openState = plan.getState() == com.velravik.sdk.cloud.Cloud.PLAN_EXPIRED
                    ? CloudOpenState.HAS_EXPIRED : CloudOpenState.NOT_OPEN;
        }
        return new WarningMessagePresenter.CloudStateResult(new CloudRulerData(openState), opened);
    }
}
