/*
 * A tap on the drag view is logged and, unless VelravikApplication.isFlavorHuaWei() is true, opens
 * a shop product page through the smart-home SDK, which is created with the app's client secret;
 * VmallOpenCallback wraps this listener for the outcome.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.widget.DragView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class DecorateClickCallback implements DragView.OnDragClickListener {
  final SpecialVideoFragment fragment;

  DecorateClickCallback(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    AppLog.trace("DECORATE", "ONCLICK");
    if (VelravikApplication.isFlavorHuaWei()) {
      return;
    }
    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
            .openVmall("https://m.vmall" + ".com/product/10086401941487.html", new VmallOpenCallback(this));
  }
}
