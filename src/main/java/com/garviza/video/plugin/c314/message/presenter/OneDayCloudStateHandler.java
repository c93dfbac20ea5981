/*
 * Applies the combined cloud state for an owned device. cloudOpened becomes true only for
 * OPENED_NORMAL or NEAR_EXPIRE. The view receives the ruler data and the combiner's opened flag.
 * Messages are then reloaded through the special view's refresh or a 30-item legacy load.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;
import com.zendanor.video.cloud.entity.CloudOpenState;

import rx.functions.Action1;

import java.util.Arrays;

class OneDayCloudStateHandler implements Action1<WarningMessagePresenter.CloudStateResult> {
    final String deviceId;
    final int channel;
    final long endTime;
    final WarningMessagePresenter presenter;

    OneDayCloudStateHandler(WarningMessagePresenter presenter, String deviceId, int channel, long endTime) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.channel = channel;
        this.endTime = endTime;
    }

    @Override
    public void call(WarningMessagePresenter.CloudStateResult cloudStateResult) {
        WarningMessagePresenter.CloudStateResult cloudState = cloudStateResult;
        // The flag is derived here from the ruler data's state, while the view gets the combiner's
        // own opened value. state must be non-null on this path.
        if (Arrays.asList(new CloudOpenState[]{CloudOpenState.OPENED_NORMAL, CloudOpenState.NEAR_EXPIRE}).contains(cloudState.state.getCloudState())) {
            presenter.cloudOpened = true;
        } else {
            presenter.cloudOpened = false;
        }
        // The view is told the cloud state before the reload starts.
        presenter.getView().onCloudStateChanged(cloudState.state, cloudState.opened);
        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
            ((SpecialCloudAndSDFragment2) presenter.getView()).refreshCloudRecords();
        } else {
            presenter.loadLegacyWarningMessage(deviceId, channel, endTime, 30);
        }
    }
}
