/*
 * Sends record-plan reads and writes for a device channel to the device SDK and reports the
 * outcomes to a RecordPlanView. Each method first looks the device up in DeviceCache. The public
 * methods report failure through the view when the device is missing. Results are observed on the
 * Android main thread and passed to subscriber and action classes, which reach back into the
 * package-visible view field. setRecordPlan is the package-level path that RecordPlanSubscriber
 * uses to write extra plans back.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.video.plugin.c314.setting.sd_manage.RecordPlanPair;
import com.garviza.video.plugin.c314.setting.sd_manage.RecordPlanView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

public class RecordPlanManager {
    RecordPlanView view;

    public RecordPlanManager(RecordPlanView view) {
        this.view = view;
    }

    /**
     * A null pair, fewer than two plans, or a device missing from DeviceCache each end in one
     * onSetPlanFailed. Only plans[0] is sent here, and the whole array goes to SetPlansSubscriber, which
     * runs after this command succeeds.
     */
    public void setRecordPlans(RecordPlanPair plansPair, String devID, int chNo) {
        boolean isInvalid = false;
        if (plansPair == null) {
            if (this.view != null) {
                this.view.onSetPlanFailed();
            }
            return;
        }
        RecordPlan[] plans = plansPair.getPlans();
        Device device = DeviceCache.getInstance().getDevice(devID);
        // A one-element array or an unknown devID both end here, before any command is built.
        if (plans.length < 2 || device == null) {
            isInvalid = true;
        }
        if (isInvalid) {
            if (this.view != null) {
                this.view.onSetPlanFailed();
            }
            return;
        }
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(chNo);
        request.setRecordPlan(plans[0]);
        // SetPlansSubscriber receives the response together with the full array, the device and
        // the channel. RecordPlanErrorAction handles an error from this first command.
        Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new SetPlansSubscriber(this, plans, device, chNo), new RecordPlanErrorAction(this));
    }

    /**
     * Loads the plans for the given channel. A device missing from the cache ends in
     * onGetPlanFailed and no command is sent.
     */
    public void getRecordPlan(String devID, int chNo) {
        Device device = DeviceCache.getInstance().getDevice(devID);
        if (device == null) {
            if (this.view != null) {
                this.view.onGetPlanFailed();
            }
            return;
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(chNo);
        // RecordPlanSubscriber keeps devID so that it can write plans beyond the second back
        // through setRecordPlan.
        Velravik.get().getDeviceSdk().command().getRecordPlan(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecordPlanSubscriber(this, devID));
    }

    /**
     * Writes a single plan and waits for no answer. An unknown device is skipped with no view
     * callback.
     */
    void setRecordPlan(String devID, RecordPlan recordPlan) {
        Device device = DeviceCache.getInstance().getDevice(devID);
        if (device != null) {
            SetRecordPlanRequest request = new SetRecordPlanRequest();
            // The channel is fixed at 1 here, independent of the chNo used by getRecordPlan.
            request.setCh_no(1);
            request.setRecordPlan(recordPlan);
            Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new SetRecordPlanSubscriber(this));
        }
    }
}
