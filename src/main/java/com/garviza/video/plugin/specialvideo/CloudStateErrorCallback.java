/*
 * Error handler for an Rx subscription: any Throwable only produces a fixed warning under the
 * plugin-push tag, and no fragment state is changed.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class CloudStateErrorCallback implements Action1<Throwable> {
  final SpecialVideoFragment fragment;

  CloudStateErrorCallback(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable throwable) {
    AppLog.warn("plugin-push", "erro getCloudStateResult :");
  }
}
