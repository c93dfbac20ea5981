/*
 * Error callback for the first command in RecordPlanManager.setRecordPlans, reported as
 * onSetPlanFailed when a view exists.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import rx.functions.Action1;

class RecordPlanErrorAction implements Action1<Throwable> {
    final RecordPlanManager owner;

    RecordPlanErrorAction(RecordPlanManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        if (this.owner.view != null) {
            this.owner.view.onSetPlanFailed();
        }
    }
}
