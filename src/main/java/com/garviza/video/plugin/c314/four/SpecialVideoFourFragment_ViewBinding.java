/*
 * Looks up the fragment's views by id under the given root, stores them in its fields and routes
 * four buttons' taps to its handler methods. unbind nulls the stored fields and may run only once.
 */
package com.garviza.video.plugin.c314.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/** Binds the four-screen view's list, buttons and title, and its taps. */
public class SpecialVideoFourFragment_ViewBinding implements Unbinder {
  private SpecialVideoFourFragment target;

  @UiThread
  public SpecialVideoFourFragment_ViewBinding(final SpecialVideoFourFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent under source and names the field in its
    // message, so a layout missing any of these views fails at bind time.
    target.DeviceListLayout = Utils.findRequiredViewAsType(source, R.id.device_list_layout, "field 'DeviceListLayout'", RelativeLayout.class);
    target.DeviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'DeviceListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_list, "field 'OpenDeviceList' and method 'onClickOpenDeviceList'");
    target.OpenDeviceList = Utils.castView(view, R.id.btn_open_list, "field 'OpenDeviceList'", ImageView.class);
    // DebouncingOnClickListener ignores taps that come in quick succession after one it accepted,
    // so a double tap calls onClickOpenDeviceList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenDeviceList();
      }
    });
    target.LSTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_list, "field 'closeIv' and method 'onClickCloseDeviceList'");
    target.closeIv = Utils.castView(view, R.id.btn_close_list, "field 'closeIv'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDeviceList();
      }
    });
    target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
    target.fragmentRl = Utils.findRequiredViewAsType(source, R.id.fragment_special_video_rl, "field 'fragmentRl'", RelativeLayout.class);
    // These two buttons only get tap handlers and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_land_more_cmd, "method 'onClickSetLand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_land_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialVideoFourFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listeners set in the constructor stay on their views.
    target.DeviceListLayout = null;
    target.DeviceListRecyclerView = null;
    target.OpenDeviceList = null;
    target.LSTrafficTv = null;
    target.closeIv = null;
    target.tvLandTitle = null;
    target.fragmentRl = null;
  }
}
