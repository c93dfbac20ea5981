/*
 * Handles a press on the terms-of-service confirm dialog for one device, identified by deviceId
 * and deviceName. OK saves the agreement as true and continues into the activity's account
 * initialization. Any other button saves it as false and dismisses the loading indicator, so
 * nothing further starts.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.LoadingUtil;

class TermServiceDialogListener2 implements ConfirmDialog.ConfirmDialogListener {
  final SpecialVideoActivity activity;
  final String deviceId;
  final String deviceName;

  TermServiceDialogListener2(SpecialVideoActivity activity, String deviceId,
                             String deviceName) {
    this.activity = activity;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
  }

  @Override
  public void onButtonClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton
          button) {
    // Only OK counts as agreement; cancel and any other button fall to the rejection branch.
    if (button == ConfirmDialog.ConfirmButton.OK) {
      this.activity.traceLogger.verbose(
              "SpecialVideoActivity  checkTermServiceAgreed  ConstantValue.AGREE_TERM_SERVICE " +
                      "BUTTON.OK ");
      this.activity.traceLogger.info("checkTermServiceAgreed Terms of service agreed");
      LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed Terms of service agreed");
      // The agreement is saved before initAccount is called.
      this.activity.termsPresenter.setAgreement(this.deviceId, true, this
              .deviceName);
      this.activity.initAccount("onDialogClick");
    } else {
      this.activity.traceLogger.verbose(
              "SpecialVideoActivity checkTermServiceAgreed  ConstantValue.AGREE_TERM_SERVICE " +
                      "cancel ");
      this.activity.termsPresenter.setAgreement(this.deviceId, false, this
              .deviceName);
      LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed ToS rejected");
      LoadingUtil.dismiss();
    }
    // Runs after either branch, so each press closes the dialog.
    dialog.dismiss();
  }
}
