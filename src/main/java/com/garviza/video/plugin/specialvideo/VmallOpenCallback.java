/*
 * Result callback for the openVmall request made from the fragment's click handler. Success is
 * only logged. Failure is logged and, if the fragment still has an activity, RetryToastTask is
 * posted to that activity's UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VmallOpenCallback implements ICallback {
  final DecorateClickCallback clickListener;

  VmallOpenCallback(DecorateClickCallback vmallclicklistener) {
    this.clickListener = vmallclicklistener;
  }

  @Override
  public void onFailure(int code, String msg, String data) {
    AppLog.warn("SmarthomeManager2", "openVmall onFailure : i : " + code + " s: " + msg + " s1 : " + data);
    // getActivity returns null once the fragment is detached; returning here avoids calling
    // runOnUiThread on null.
    if (this.clickListener.fragment.getActivity() == null) {
      return;
    }
    this.clickListener.fragment.getActivity().runOnUiThread(new RetryToastTask(this));
  }

  @Override
  public void onSuccess(int code, String msg, String data) {
    AppLog.debug("SmarthomeManager2", "openVmall :  s: " + msg + " s1 : " + data);
  }
}
