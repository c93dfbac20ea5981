/*
 * Handles the reply to an added-and-online device query. It reads the first entry and logs it. If
 * that entry is OFFLINE, it shows the first-offline toast and asks the presenter's view to finish
 * the activity; any other online type leaves the screen as it is.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.GetDeviceAddedOnlineResult;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class DeviceCheckCallback implements Action1<GetDeviceAddedOnlineResult> {
    final PlayerPresenter presenter;

    DeviceCheckCallback(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetDeviceAddedOnlineResult deviceCheckIsAddResult) {
        // Only the first entry is read, and the result must hold at least one, because get(0) on
        // an empty list throws IndexOutOfBoundsException.
        DeviceAddedOnlineInfoV4 deviceAddOnlineInfo = deviceCheckIsAddResult.getInfos().get(0);
        AppLog.d("PlayerPresenter", "showVideoState,  deviceCheckIsAddResult: " + deviceCheckIsAddResult.getInfos().get(0) + ", online type: " + deviceAddOnlineInfo.getOnlineType().toString());
        if (deviceCheckIsAddResult.getInfos().get(0).getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.show(BaseApplication.appContext, R.string.first_offline_tip);
            presenter.view.finishActivity();
        }
    }
}
