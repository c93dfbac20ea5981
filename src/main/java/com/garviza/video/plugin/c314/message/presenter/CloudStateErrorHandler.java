/*
 * Handles a failed cloud-state query for a device with granted cloud-watch permission by treating
 * the cloud as closed. The special cloud/SD view then refreshes its records; any other view gets
 * 30 legacy warning messages before endTime.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;

import rx.functions.Action1;

class CloudStateErrorHandler implements Action1<Throwable> {
    final String deviceId;
    final int channel;
    final long endTime;
    final WarningMessagePresenter presenter;

    CloudStateErrorHandler(WarningMessagePresenter presenter, String deviceId, int channel, long endTime) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.channel = channel;
        this.endTime = endTime;
    }

    @Override
    public void call(Throwable t) {
        // Set before the reload so every message built afterwards carries cloudOpened=false.
        presenter.cloudOpened = false;
        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
            ((SpecialCloudAndSDFragment2) presenter.getView()).refreshCloudRecords();
        } else {
            presenter.loadLegacyWarningMessage(deviceId, channel, endTime, 30);
        }
    }
}
