/*
 * Handles the result of an asynchronous authorization-code request for the activity reached
 * through codeCallback. Both outcomes first cancel that activity's loading timer and add one to
 * its pendingCount. On failure it reports a plugin event carrying the milliseconds since
 * application boot. It then posts HmsNotSupportTask or HmsFailureTask to the UI thread with
 * runOnUiThread. On success it stamps loadStartTime and asks the activity's accountPresenter for a
 * token.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class AccountAuthCallback implements ICallback {
  /**
   * Wrapping callback; its activity is the object whose fields these methods change, and its
   * startTime marks when the code request began.
   */
  final HmsGetCodeCallback codeCallback;

  AccountAuthCallback(HmsGetCodeCallback hmsGetCodeCallback) {
    this.codeCallback = hmsGetCodeCallback;
  }

  @Override
  public void onFailure(int code, String msg, String data) {
    this.codeCallback.activity.cancelLoadingTimer();
    AppLog.debug("SpecialVideoActivity", "initAccount, getHmsCode failed, i=" + code + ", s=" + msg +
            ", s1=" + data);
    this.codeCallback.activity.traceLogger.verbose("SpecialVideoActivity initAccount  getHmsCode " +
            "onFailure");
    this.codeCallback.activity.traceLogger.info("getHmsCode   SpecialVideoActivity loading-dingwei " +
            "SpecialVideoActivity getHmsCode onFailure resultCode=" + code + " error : " + msg + "s1 " +
            ": " + data);
    // Elapsed milliseconds from VelravikApplication's recorded boot time to now, sent as the
    // event's duration.
    long bootTime = System.currentTimeMillis() - VelravikApplication.getInstance().getBootTime();
    // Raised on this path as well as on success, so each callback outcome adds exactly one.
    this.codeCallback.activity.pendingCount++;
    AppLog.debug("SpecialVideoActivity", "initAccount, getHmsCode failed, report plugin event");
    // The detail is "-22001" followed by the code as text: code = 5 gives "-220015", and code = -1000
    // gives "-22001-1000".
    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).pluginEvent
            (VelravikApplication.getInstance().getCloudToken(), "1004", 1, bootTime, "-22001" + code);
    // Only -1000 takes the not-supported path, which keeps the activity open with an update
    // dialog; every other code ends in HmsFailureTask, which exits.
    if (code == -1000) {
      this.codeCallback.activity.runOnUiThread(new HmsNotSupportTask(this));
    } else {
      this.codeCallback.activity.runOnUiThread(new HmsFailureTask(this));
    }
  }

  @Override
  public void onSuccess(int code, String msg, String data) {
    this.codeCallback.activity.cancelLoadingTimer();
    // Set before logging, so the logged time is the span from codeCallback.startTime to this
    // success.
    this.codeCallback.activity.loadStartTime = System.currentTimeMillis();
    AppLog.debug("SpecialVideoActivity", "initAccount, getHmsCode success, resultCode=" + code +
            ", " + "time=" + (this.codeCallback.activity.loadStartTime - this.codeCallback.startTime));
    this.codeCallback.activity.traceLogger.verbose("SpecialVideoActivity initAccount  getHmsCode " +
            "onSuccess");
    // the HMS authorization code is not written to the logs
    this.codeCallback.activity.traceLogger.info("getHmsCode   SpecialVideoActivity   loading-dingwei " +
            "SpecialVideoActivity getHmsCode onSuccess S1: " + data);
    AppLog.debug("SpecialVideoActivity", "initAccount, begin auth");
    AppLog.debug("SpecialVideoActivity", "initAccount, begin auth  S1: " + data + "   " +
            "getDeviceId:" + VelravikApplication.getInstance().getCloudToken() + "   ThirdMode.CODE: " + ThirdMode.CODE.getType());
    AppLog.debug("SpecialVideoActivity", "initAccount HTTP.getVelravikToken LoadTimeTag:       " +
            (System.currentTimeMillis() - VelravikApplication.loadTime));
    // msg is passed on to requestToken, together with account type 7 and ThirdMode.CODE.
    this.codeCallback.activity.accountPresenter.requestToken(1, AccountType
            .getAccoutType(7), msg, 0, 0, "", "",
            VelravikApplication.getInstance().getCloudToken(), ThirdMode.CODE.getType());
    this.codeCallback.activity.pendingCount++;
  }
}
