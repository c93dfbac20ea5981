/*
 * Routes the terms-of-service status result for the activity's device. An empty effectiveVersion
 * is handled as a failed lookup: a toast is shown and loading is dismissed. Otherwise a true flag
 * goes straight to initAccount, and a false flag hands deviceUuid and effectiveVersion to
 * onTermOfServiceResult.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.zendanor.video.ui.common.TosCallback;
import com.zendanor.video.util.LoadingUtil;
import com.zendanor.video.util.ToastUtil;

class TosStatusListener implements TosCallback {
  final SpecialVideoActivity activity;

  TosStatusListener(SpecialVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTosStatus(boolean flag, String VersionOne, String effectiveVersion) {
    // TextUtils.isEmpty is true for null as well as "", and this check wins whatever flag says.
    if (TextUtils.isEmpty(effectiveVersion)) {
      AppLog.debug("SpecialVideoActivity", "onTosStatus, effectiveVersion=null");
      ToastUtil.show(VelravikApplication.getInstance().getApplicationContext(), R.string
              .tos_info_failed);
      LoadingUtil.dismiss();
    } else if (flag) {
      this.activity.initAccount("onTosStatus");
    } else {
      this.activity.onTermOfServiceResult(this.activity.deviceUuid, effectiveVersion);
    }
  }
}
