/*
 * Shows the please_retry toast through the application context, so it needs no live activity.
 * VmallOpenCallback posts it to the UI thread after a failure.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class RetryToastTask implements Runnable {
  final VmallOpenCallback openCallback;

  RetryToastTask(VmallOpenCallback vmallopencallback) {
    this.openCallback = vmallopencallback;
  }

  @Override
  public void run() {
    ToastUtil.show(BaseApplication.appContext, R.string.please_retry);
  }
}
