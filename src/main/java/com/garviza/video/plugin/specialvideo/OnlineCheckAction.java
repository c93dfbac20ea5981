/*
 * Rx callback for the device's added and online check. It logs the first returned entry and that
 * entry's online type; when the type is OFFLINE it shows the offline tip toast and finishes the
 * fragment's activity.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.GetDeviceAddedOnlineResult;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class OnlineCheckAction implements Action1<GetDeviceAddedOnlineResult> {
    final SpecialVideoFragment fragment;

    OnlineCheckAction(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetDeviceAddedOnlineResult deviceCheckIsAddResult) {
        // Only the first entry is read, so the result must hold at least one.
        DeviceAddedOnlineInfoV4 deviceAddOnlineInfo = deviceCheckIsAddResult.getInfos().get(0);
        AppLog.debug("SpecialVideoFragment", "showVideoState  deviceCheckIsAddResult" + String.valueOf(deviceCheckIsAddResult.getInfos().get(0)));
        AppLog.info("SpecialVideoFragment", "showVideoState  deviceCheckIsAddResult" + deviceAddOnlineInfo.getOnlineType().toString());
        // Only OFFLINE closes the screen; every other online type leaves it open.
        if (deviceCheckIsAddResult.getInfos().get(0).getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.first_offline_tip);
            fragment.getActivity().finish();
        }
    }
}
