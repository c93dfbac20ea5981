/*
 * Second write of a record-plan save: plans holds the first plan at index 0 and an optional second
 * one at index 1. With no second plan, the first write's response goes straight to
 * CommandSuccessAction; otherwise the second plan is sent for chNo and its result, on the main
 * thread, goes to CommandSuccessAction or CommandErrorAction, both built around this subscriber.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Runs after the first plan was written: writes the second plan, if there is one, and then
 * reports success.
 */
class SetPlansSubscriber implements Action1<BaseCmdResponse> {
    final RecordPlanManager manager;
    final RecordPlan[] plans;
    final Device device;
    final int chNo;

    SetPlansSubscriber(RecordPlanManager manager, RecordPlan[] plans, Device device, int chNo) {
        this.manager = manager;
        this.plans = plans;
        this.device = device;
        this.chNo = chNo;
    }

    @Override
    public void call(BaseCmdResponse response) {
        // plans needs at least two slots, as RecordPlanPair.getPlans gives; a shorter array throws
        // here.
        if (plans[1] == null) {
            new CommandSuccessAction(this).call(response);
            return;
        }
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(chNo);
        request.setRecordPlan(plans[1]);
        Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommandSuccessAction(this), new CommandErrorAction(this));
    }
}
