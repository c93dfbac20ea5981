/*
 * Reads the cloud-state list returned for a device the user does not own. It scans for the entry
 * with this device's id. If that entry is OPENED, it sets cloudOpened, notifies the view with null
 * ruler data and opened=true, and reloads. Every other outcome marks the cloud closed and reloads
 * without notifying the view. Reloading means refreshing records on the special cloud/SD view, or
 * otherwise fetching 30 legacy messages before endTime.
 */
package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

import java.util.List;

class CloudStateResultHandler implements Action1<GetCloudStateResult> {
    final WarningMessagePresenter presenter;
    final Device device;
    final String deviceId;
    final int channel;
    final long endTime;

    CloudStateResultHandler(WarningMessagePresenter presenter, Device device, String deviceId, int channel, long endTime) {
        this.presenter = presenter;
        this.device = device;
        this.deviceId = deviceId;
        this.channel = channel;
        this.endTime = endTime;
    }

    @Override
    public void call(GetCloudStateResult getCloudStateResult) {
        List<CloudStateInfo> result = getCloudStateResult.getCloudStates();
        // A null list skips the scan and takes the closed path below.
        if (result != null) {
            for (CloudStateInfo cloudStateInfo : result) {
                // Compares against the id of the Device object given at construction, not the
                // deviceId string field.
                if (cloudStateInfo.getDeviceId().equals(device.getDeviceId())) {
                    if (cloudStateInfo.getCloudState() == CloudState.OPENED) {
                        // The view receives null ruler data and opened=true here, matching
                        // cloudOpened.
                        WarningMessagePresenter.CloudStateResult cloudResult = new WarningMessagePresenter.CloudStateResult(null, true);
                        // Set before the reload so legacy messages built next are stamped with
                        // cloudOpened=true.
                        presenter.cloudOpened = true;
                        presenter.getView().onCloudStateChanged(cloudResult.state, cloudResult.opened);
                        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
                            ((SpecialCloudAndSDFragment2) presenter.getView()).refreshCloudRecords();
                        } else {
                            presenter.loadLegacyWarningMessage(deviceId, channel, endTime, 30);
                        }
                        // Returns so the closed fallback below cannot overwrite the flag or
                        // trigger a second reload.
                        return;
                    }
                }
            }
        }
        // Reached on a null list, no matching entry, or matching entries that are not OPENED. A
        // non-opened match does not stop the scan, so a later entry with the same id can still
        // take the opened path.
        presenter.cloudOpened = false;
        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
            ((SpecialCloudAndSDFragment2) presenter.getView()).refreshCloudRecords();
        } else {
            presenter.loadLegacyWarningMessage(deviceId, channel, endTime, 30);
        }
    }
}
