/*
 * Logs the first cloud state in a cloud-state result and hands that state to the fragment's
 * handleCloudState.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

class CloudStateAction implements Action1<GetCloudStateResult> {
  final SpecialVideoFragment fragment;

  CloudStateAction(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(GetCloudStateResult getcloudstateresult) {
    // An empty state list throws here, so the fragment is not called.
    AppLog.debug("plugin-push", "getCloudStateResult :" +
            getcloudstateresult.getCloudStates().get(0).getCloudState());
    this.fragment.handleCloudState(getcloudstateresult.getCloudStates().get(0).getCloudState());
  }
}
