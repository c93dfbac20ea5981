/*
 * Handles taps and long presses on alarm items in the video time axis. A tap on the label may open
 * a face-name dialog. A tap on the image scrolls the axis to the alarm and then plays from it
 * through ChangeTimeRunnable. A long press may open message deletion. The label and long-press
 * paths share one ownership test: in device-owner mode the device must be present and not shared;
 * otherwise the login type decides.
 */
package com.garviza.video.plugin.cloudsd;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.model.FacesData;
import com.google.gson.Gson;

import java.util.List;

class TimeAxisItemListener implements VideoTimeAxisView.OnItemClickListener<AlarmMessage> {

    final SpecialCloudAndSDFragment2 fragment;

    TimeAxisItemListener(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Tapping the item itself does nothing here.
     */
    @Override
    public void onClickItem(TimeAxisItem<AlarmMessage> item) {
    }

    @Override
    public void onClickItemInfoLabel(TimeAxisItem<AlarmMessage> item) {
        AppLog.log(fragment.logTag, "onClickItemInfoLabel msg:" + item.data);

        boolean isAccountIndependentMessage;
        if (VelravikApplication.isDeviceOwnerMode()) {
            // In device-owner mode a missing or shared device fails the test.
            isAccountIndependentMessage = fragment.device != null && !DeviceHelper.isShareDevice(fragment.device);
        } else {
            isAccountIndependentMessage = VelravikApplication.getInstance().isLoginTypeOne();
        }

        if (fragment.device != null && isAccountIndependentMessage && item.data.isFaceDetectEvent()) {
            // Only an unnamed face gets the dialog; an already named face does nothing.
            if (TextUtils.isEmpty(item.data.getFaceName())) {
                String msgData = item.data.getPushMsg().getMsgBody();
                try {
                    Gson gson = new Gson();
                    FacesData facesData = gson.fromJson(msgData, FacesData.class);
                    // A null parse result or an empty face list shows no dialog, and when there
                    // are several faces only the first is offered.
                    List<Face> faceList = facesData == null ? null : facesData.getFaces();
                    if (faceList != null && !faceList.isEmpty()) {
                        fragment.showFaceEditDialog(faceList.get(0));
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // Malformed JSON is logged and swallowed, and no dialog is shown.
                    AppLog.e(fragment.logTag, "onClickItemIcon parse json face data failed exception = " + e.getMessage());
                }
            }
        }

    }

    @Override
    public void onClickItemImage(TimeAxisItem<AlarmMessage> item) {
        AppLog.log(fragment.logTag, "onClickItemImage msg:" + item.data);
        // The runnable runs after the smooth scroll, so playback from the item's time starts only
        // once the axis shows that time.
        fragment.timeAxisView.changeTimeSmoothly(item.time, new ChangeTimeRunnable(this, item));
    }

    @Override
    public void onLongClick() {
        // Unlike the label path, this looks the device up in DeviceCache by id rather than using
        // fragment.device.
        Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);

        boolean isAccountIndependentMessage;
        if (VelravikApplication.isDeviceOwnerMode()) {
            isAccountIndependentMessage = device != null && !DeviceHelper.isShareDevice(device);
        } else {
            isAccountIndependentMessage = VelravikApplication.getInstance().isLoginTypeOne();
        }

        // Deletion is offered only for cloud data, and only when the device exists and passes the
        // ownership test.
        if (device != null && isAccountIndependentMessage && fragment.dataType == DeviceVideoType.CLOUD) {
            fragment.openMessageDeleteActivity();
        }
    }
}
