/*
 * Receives the date list from a CloudSdHelper query and opens the cloud date picker in every case:
 * success, empty result or error. Only a non-empty list replaces fragment.cloudDates first.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.cloudsd.CloudSdHelper;

import java.util.List;

class CloudSdResultHandler implements CloudSdHelper.CloudSdResultCallback {
    final SpecialVideoFragment2 fragment;

    CloudSdResultHandler(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<String> sdAndCloudList) {
        // A null or empty result leaves the previous cloudDates in place.
        if (sdAndCloudList == null || sdAndCloudList.isEmpty()) {
            fragment.showCloudDatePicker();
        } else {
            fragment.cloudDates = sdAndCloudList;
            fragment.showCloudDatePicker();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.showCloudDatePicker();
    }
}
