/*
 * Butter Knife view binding for the call screen. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches click listeners to the accept and hang-up views; unbind
 * undoes all of this. The binding needs the activity's layout to be set already, and unbind may
 * run only once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds VoipCallActivity's call screen: its layouts and texts, and its accept and hang-up buttons. */
public class VoipCallActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind checks it to refuse a second call.
   */
  private VoipCallActivity target;

  /**
   * The accept and hang-up views are kept only so that unbind can detach their listeners.
   */
  private View acceptView;

  private View hangUpView;

  @UiThread
  public VoipCallActivity_ViewBinding(VoipCallActivity target) {
    // The window's decor view is the root, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoipCallActivity_ViewBinding(final VoipCallActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.videoMainRl = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.video_main, "field 'videoMainRl'", RelativeLayout.class);
    target.firstControlRl = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.first_control, "field 'firstControlRl'", RelativeLayout.class);
    target.beforeCallRl = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.before_call_layout, "field 'beforeCallRl'", RelativeLayout.class);
    target.tvCallStatus = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.call_status, "field 'tvCallStatus'", TextView.class);
    target.tvVelravikId = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.velravikDevId, "field 'tvVelravikId'", TextView.class);
    target.tvHuaweId = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.huaweiDevUid, "field 'tvHuaweId'", TextView.class);
    target.tvDev = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.devName, "field 'tvDev'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.roomName, "field 'tvRoom'", TextView.class);
    target.tvRoomList = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.roomNameList, "field 'tvRoomList'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.mac, "field 'tvMac'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.msgid, "field 'tvMsg'", TextView.class);
    target.tvVoipDevName = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_voip_dev_name, "field 'tvVoipDevName'", TextView.class);
    // The accept view fills a field and also gets a click handler, so it is found once and then
    // cast.
    View view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.img_accept, "field 'imgAccept' and method 'onClickAccept'");
    target.imgAccept = Utils.castView(view, com.garviza.video.plugin.R.id.img_accept, "field 'imgAccept'", ImageView.class);
    acceptView = view;
    view.setOnClickListener(new AcceptCallClickListener(this, target));
    // The hang-up view only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.hang_up, "method 'onClickHangUp'");
    hangUpView = view;
    view.setOnClickListener(new HangUpClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VoipCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.videoMainRl = null;
    target.firstControlRl = null;
    target.beforeCallRl = null;
    target.tvCallStatus = null;
    target.tvVelravikId = null;
    target.tvHuaweId = null;
    target.tvDev = null;
    target.tvRoom = null;
    target.tvRoomList = null;
    target.tvMac = null;
    target.tvMsg = null;
    target.tvVoipDevName = null;
    target.imgAccept = null;

    // Removing the listeners leaves the views holding nothing that refers back to the activity.
    acceptView.setOnClickListener(null);
    acceptView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
