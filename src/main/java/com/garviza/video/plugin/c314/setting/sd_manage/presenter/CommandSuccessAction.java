/*
 * Success callback for a set-plans command: it ignores the response contents and, when a view
 * exists, only reports onPlanLoading through the owning SetPlansSubscriber's manager.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class CommandSuccessAction implements Action1<BaseCmdResponse> {
    final SetPlansSubscriber owner;

    CommandSuccessAction(SetPlansSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void call(BaseCmdResponse response) {
        if (this.owner.manager.view != null) {
            this.owner.manager.view.onPlanLoading();
        }
    }
}
