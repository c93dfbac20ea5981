/*
 * Drives SD card status queries and formatting for a device channel and maps the results onto an
 * SdCardView. querySdCardStatus sends one status command handled by SdStatusSuccessAction or
 * SdStatusErrorAction, and both of these map codes through applySdStatus. formatSdCard chains a
 * base-info command into two flatMap stages and keeps the resulting Subscription, so that
 * FormatStatusAction, a later formatSdCard call, or release can cancel it. Every device lookup
 * goes through DeviceCache.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SdCardPresenter implements SdCardContract{
    private static final String VERSION = "1.0.170117";
    static final String TAG = "u";
    /**
     * Holds only the format chain. The status query subscription is never stored here, so
     * cancelRequest does not stop it.
     */
    private Subscription subscription;
    SdCardView view;

    public SdCardPresenter(SdCardView view) {
        this.view = view;
    }

    public void cancelRequest() {
        // Nothing happens when no chain exists or when it is already unsubscribed.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public void querySdCardStatus(String devID, int chNo) {
        Device device = DeviceCache.getInstance().getDevice(devID);
        // For an unknown device the failure is only logged, and the view gets no callback.
        if (device == null) {
            LogUtil.e(TAG, "getSdCardStatus failed (device == null)");
            return;
        }
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(chNo);
        Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new SdStatusSuccessAction(this), new SdStatusErrorAction(this));
    }

    // Maps an SD status or a card error code to the view state
    final void applySdStatus(int state) {
        // This method does not check view for null, and both callers check it first. For example,
        // error code 8751 gives FAILED, 8750 gives NO_SDCARD, and status 2 gives NORMAL.
        switch (state) {
            case 1:
            case 8750:
                this.view.showSdCardStatus(SdCardView.SdCardState.NO_SDCARD);
                return;
            case 2:
                this.view.showSdCardStatus(SdCardView.SdCardState.NORMAL);
                return;
            case 3:
                this.view.showSdCardStatus(SdCardView.SdCardState.FORMATTING);
                return;
            case 4:
            case 8751:
            case 8752:
                this.view.showSdCardStatus(SdCardView.SdCardState.FAILED);
                return;
            // Unknown codes are logged and shown as NO_SDCARD.
            default:
                LogUtil.e(TAG, "getSdCardStatus GetSdcStatusResponse failed unknown response.getStatus()");
                this.view.showSdCardStatus(SdCardView.SdCardState.NO_SDCARD);
                return;
        }
    }

    @Override
    public void formatSdCard(String devID, int chNo) {
        Device device = DeviceCache.getInstance().getDevice(devID);
        if (device == null) {
            LogUtil.e(TAG, "formatSdCard failed (device == null)");
            return;
        }
        // onFormatStarted is called before any command is sent. cancelRequest then drops any
        // previous format chain, so only the newest chain can reach the view.
        this.view.onFormatStarted();
        cancelRequest();
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(chNo);
        // Both flatMap stages get the channel and the device. FormatStatusAction handles the
        // values that come out of the chain, and FormatErrorAction handles an error at any stage.
        this.subscription = Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).flatMap(new BaseInfoFlatMap(this, chNo, device)).flatMap(new FormatFlatMap(this, chNo, device)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FormatStatusAction(this), new FormatErrorAction(this));
    }

    @Override
    public void release() {
        cancelRequest();
    }
}
