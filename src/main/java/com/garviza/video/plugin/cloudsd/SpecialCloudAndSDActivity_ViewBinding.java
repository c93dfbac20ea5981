/*
 * Binds the history activity's views to its fields and hooks three clickable views to its
 * handlers, and unbind undoes both. The constructor looks each view up by id under the given root
 * view. It keeps the three clickable views in its own fields so that unbind can remove their
 * listeners later. unbind first clears the target reference, so a second call throws, then nulls
 * every bound field and detaches each listener.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;

public class SpecialCloudAndSDActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a null value marks the bindings as already cleared.
   */
  private SpecialCloudAndSDActivity target;

  /**
   * Kept only so unbind can detach its click listener; the activity's own field for this view is
   * nulled separately.
   */
  private View viewCaptureThumbRl;

  private View viewBack;

  private View viewMoreCmd;

  @UiThread
  public SpecialCloudAndSDActivity_ViewBinding(SpecialCloudAndSDActivity target) {
    // Binds against the window's decor view, so every required id has to be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCloudAndSDActivity_ViewBinding(final SpecialCloudAndSDActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing under source makes the lookup throw, and the quoted text names the
    // field in that error.
    target.captureThumb = Utils.findRequiredViewAsType(source, R.id.capture_thumb, "field 'captureThumb'", RoundImageView.class);
    // The view is found once, cast for the activity's field, and also kept in viewCaptureThumbRl
    // for unbind.
    view = Utils.findRequiredView(source, R.id.capture_thumb_rl, "field 'captureThumbRl' and method 'onClickCaptureThumb'");
    target.captureThumbRl = Utils.castView(view, R.id.capture_thumb_rl, "field 'captureThumbRl'", RelativeLayout.class);
    viewCaptureThumbRl = view;
    // A DebouncingOnClickListener ignores a click that comes before the previous one has finished
    // passing through, so rapid repeat taps reach onClickCaptureThumb only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCaptureThumb();
      }
    });
    target.tvCaptureThumb = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureThumb'", TextView.class);
    target.rlCaptureThumbBg = Utils.findRequiredViewAsType(source, R.id.capture_thumb_bg, "field 'rlCaptureThumbBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClickBackBtn'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackBtn();
      }
    });
    // The btn_more_cmd view is bound to btnCloud and onClickCloud, whatever its id says.
    view = Utils.findRequiredView(source, R.id.btn_more_cmd, "field 'btnCloud' and method 'onClickCloud'");
    target.btnCloud = Utils.castView(view, R.id.btn_more_cmd, "field 'btnCloud'", ImageView.class);
    viewMoreCmd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloud();
      }
    });
    target.btnLeftFrag = Utils.findRequiredViewAsType(source, R.id.btn_left_frag, "field 'btnLeftFrag'", CheckBox.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dev_title, "field 'msgTitle'", TextView.class);
    target.btnRightFrag = Utils.findRequiredViewAsType(source, R.id.btn_right_frag, "field 'btnRightFrag'", CheckBox.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", RelativeLayout.class);
    // These four are bound as plain View with no cast, so any view type under those ids passes.
    target.leftFrag = Utils.findRequiredView(source, R.id.left_frag, "field 'leftFrag'");
    target.rightFrag = Utils.findRequiredView(source, R.id.right_frag, "field 'rightFrag'");
    target.mRlTitleBar = Utils.findRequiredView(source, R.id.rl_portrait_title_bar, "field 'mRlTitleBar'");
    target.mRlFragChange = Utils.findRequiredView(source, R.id.rl_frag_change, "field 'mRlFragChange'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCloudAndSDActivity target = this.target;
    // A second call finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureThumb = null;
    target.captureThumbRl = null;
    target.tvCaptureThumb = null;
    target.rlCaptureThumbBg = null;
    target.mBtnBack = null;
    target.btnCloud = null;
    target.btnLeftFrag = null;
    target.msgTitle = null;
    target.btnRightFrag = null;
    target.mViewPager = null;
    target.leftFrag = null;
    target.rightFrag = null;
    target.mRlTitleBar = null;
    target.mRlFragChange = null;

    // Listeners are removed from the stored views last, which releases the anonymous listeners
    // that hold the activity.
    viewCaptureThumbRl.setOnClickListener(null);
    viewCaptureThumbRl = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreCmd.setOnClickListener(null);
    viewMoreCmd = null;
  }
}
