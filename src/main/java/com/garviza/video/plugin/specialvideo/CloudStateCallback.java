/*
 * RxJava action that reads the cloud state of the first entry in a GetCloudStateResult, logs it
 * and passes it to the fragment through setCloudOpened.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CloudStateCallback implements Action1<GetCloudStateResult> {
    final SpecialVideoFragment2 fragment;

    CloudStateCallback(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override // rx.functions.Action1
    public void call(GetCloudStateResult getCloudStateResult) {
        LogUtil.e("plugin-push", "getCloudStateResult :");
        // Only index 0 is read and any later entries are ignored. An empty list throws
        // IndexOutOfBoundsException here, before the fragment is updated.
        LogUtil.e("plugin-push", "getCloudStateResult :" + getCloudStateResult.getCloudStates().get(0).getCloudState());
        this.fragment.setCloudOpened(getCloudStateResult.getCloudStates().get(0).getCloudState());
    }
}
