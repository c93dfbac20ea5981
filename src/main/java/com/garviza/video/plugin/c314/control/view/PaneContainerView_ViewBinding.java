/*
 * Connects a PaneContainerView to its layout: the constructor looks up each view by id, stores it
 * in the matching field of the target and attaches click listeners that call the target's
 * handlers, and unbind undoes all of it. A lookup that finds no view, or a view of another type,
 * fails at once, so the layout must hold every id listed here. Binding must happen before the
 * target uses any of these fields, and after unbind they are null again.
 */
package com.garviza.video.plugin.c314.control.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.zendanor.video.widget.RockerView;

/** Binds the pan-tilt pane's views and clicks. */
public class PaneContainerView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PaneContainerView target;
  /**
   * The clicked views are kept only so unbind can take their listeners off.
   */
  private View view_btn_right_frag;
  private View view_btn_left_frag;
  private View view_img_psp_help;
  private View view_img_psp_add;
  private View view_overall_draw;
  private View view_tv_overall_first_draw;
  private View view_psp_tip1;
  private View view_psp_tip2;

  @UiThread
  public PaneContainerView_ViewBinding(PaneContainerView target) {
    // With one argument, the target view is itself the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public PaneContainerView_ViewBinding(final PaneContainerView target, View source) {
    // Stored so unbind can later clear the same target.
    this.target = target;

    // Reused for each clicked view below.
    View view;
    // The string names the field in the failure message when the id is missing or of the wrong
    // type.
    target.left_frag = Utils.findRequiredViewAsType(source, R.id.left_frag, "field 'left_frag'", View.class);
    // The two side buttons are bound both as CheckBox fields and, below, as click sources for
    // onClickRightFrag and onClickLeftFrag.
    target.btnRightFrag = Utils.findRequiredViewAsType(source, R.id.btn_right_frag, "field 'btnRightFrag'", CheckBox.class);
    target.btnLeftFrag = Utils.findRequiredViewAsType(source, R.id.btn_left_frag, "field 'btnLeftFrag'", CheckBox.class);
    target.directionRl = Utils.findRequiredViewAsType(source, R.id.layout_direction, "field 'directionRl'", RelativeLayout.class);
    target.mRlPspParent = Utils.findRequiredViewAsType(source, R.id.special_psp_layout, "field 'mRlPspParent'", RelativeLayout.class);
    // overall and coverOverall are the strip and its cover that the layout runnables position by
    // the strip's left edge.
    target.overall = Utils.findRequiredViewAsType(source, R.id.overall, "field 'overall'", RoundImageView.class);
    target.mPaneSlidingMenu = Utils.findRequiredViewAsType(source, R.id.pane_sliding_menu, "field 'mPaneSlidingMenu'", RelativeLayout.class);
    target.mRlOverall = Utils.findRequiredViewAsType(source, R.id.layout_overall, "field 'mRlOverall'", RelativeLayout.class);
    target.coverOverall = Utils.findRequiredViewAsType(source, R.id.cover_overall, "field 'coverOverall'", ImageView.class);
    target.mTvNoPanoTip = Utils.findRequiredViewAsType(source, R.id.tv_nopano_tip, "field 'mTvNoPanoTip'", TextView.class);
    target.tvNoPanoShareTip = Utils.findRequiredViewAsType(source, R.id.tv_nopano_share_tip, "field 'tvNoPanoShareTip'", TextView.class);
    target.imgOverDraw = Utils.findRequiredViewAsType(source, R.id.overall_draw, "field 'imgOverDraw'", ImageView.class);
    target.tvOverDraw = Utils.findRequiredViewAsType(source, R.id.tv_overall_first_draw, "field 'tvOverDraw'", TextView.class);
    target.mRlPtzParent = Utils.findRequiredViewAsType(source, R.id.special_ptz_layout, "field 'mRlPtzParent'", RelativeLayout.class);
    target.mChangeOverall = Utils.findRequiredViewAsType(source, R.id.img_change_overall, "field 'mChangeOverall'", ImageView.class);
    target.imgChangePtz = Utils.findRequiredViewAsType(source, R.id.img_change_ptz, "field 'imgChangePtz'", ImageView.class);
    target.verticalRockerView = Utils.findRequiredViewAsType(source, R.id.direction_control_vertical_rockerview, "field 'verticalRockerView'", RockerView.class);
    target.panoLoading = Utils.findRequiredViewAsType(source, R.id.pano_loading, "field 'panoLoading'", RelativeLayout.class);
    // tvPanoLoading is the text that PanoStatusRunnable writes the panorama status into.
    target.tvPanoLoading = Utils.findRequiredViewAsType(source, R.id.tv_panoLoading, "field 'tvPanoLoading'", TextView.class);
    target.pspRecyclerView = Utils.findRequiredViewAsType(source, R.id.psp_recycler_view, "field 'pspRecyclerView'", RecyclerView.class);
    target.rightFrag = Utils.findRequiredViewAsType(source, R.id.right_frag, "field 'rightFrag'", View.class);
    // img_psp_add is read as a RelativeLayout here and also bound below as the click source for
    // onClickFirstAddPsp.
    target.imgPspAdd = Utils.findRequiredViewAsType(source, R.id.img_psp_add, "field 'imgPspAdd'", RelativeLayout.class);
    target.imgPspCancle = Utils.findRequiredViewAsType(source, R.id.btn_close_psp, "field 'imgPspCancle'", ImageView.class);
    target.imgPspDone = Utils.findRequiredViewAsType(source, R.id.btn_psp_done, "field 'imgPspDone'", TextView.class);
    target.pspFirstAdd = Utils.findRequiredViewAsType(source, R.id.rl_add_psp, "field 'pspFirstAdd'", RelativeLayout.class);
    target.llPspMostTip = Utils.findRequiredViewAsType(source, R.id.ll_psp_most_tip, "field 'llPspMostTip'", LinearLayout.class);
    target.tvFirstShowPaneTip = Utils.findRequiredViewAsType(source, R.id.first_pane_tip_tv, "field 'tvFirstShowPaneTip'", TextView.class);
    target.tvPspTip1 = Utils.findRequiredViewAsType(source, R.id.psp_tip1, "field 'tvPspTip1'", TextView.class);
    target.tvPspTip2 = Utils.findRequiredViewAsType(source, R.id.psp_tip2, "field 'tvPspTip2'", TextView.class);
    target.tvPspMostTip = Utils.findRequiredViewAsType(source, R.id.tv_psp_most_tip, "field 'tvPspMostTip'", TextView.class);
    // liftUpHotZone is the view with id view_bottom, and imgPspCancle above is btn_close_psp; the
    // field names differ from their ids.
    target.liftUpHotZone = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'liftUpHotZone'", FrameLayout.class);
    target.mRlPane = Utils.findRequiredViewAsType(source, R.id.rl_pane, "field 'mRlPane'", RelativeLayout.class);
    // The listener calls the target's handler by name; the string names that method in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.btn_right_frag, "method 'onClickRightFrag'");
    view_btn_right_frag = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightFrag();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_frag, "method 'onClickLeftFrag'");
    view_btn_left_frag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftFrag();
      }
    });
    // img_psp_help is only a click source; no field holds it.
    view = Utils.findRequiredView(source, R.id.img_psp_help, "method 'onClcikPspHelp'");
    view_img_psp_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcikPspHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_psp_add, "method 'onClickFirstAddPsp'");
    view_img_psp_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFirstAddPsp();
      }
    });
    // overall_draw, tv_overall_first_draw and the two tip texts are bound as fields above and as
    // click sources here.
    view = Utils.findRequiredView(source, R.id.overall_draw, "method 'onClickOverallDraw'");
    view_overall_draw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverallDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overall_first_draw, "method 'onClickOverFirstDraw'");
    view_tv_overall_first_draw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverFirstDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_tip1, "method 'onClickPspTip1'");
    view_psp_tip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPspTip1();
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_tip2, "method 'onClickPspTip2'");
    view_psp_tip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPspTip2();
      }
    });
  }

  /**
   * CallSuper: an overriding unbind must call this one so these bindings are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaneContainerView target = this.target;
    // A second unbind fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above holds even if a later step throws.
    this.target = null;

    // Drops the target's references to the bound views.
    target.left_frag = null;
    target.btnRightFrag = null;
    target.btnLeftFrag = null;
    target.directionRl = null;
    target.mRlPspParent = null;
    target.overall = null;
    target.mPaneSlidingMenu = null;
    target.mRlOverall = null;
    target.coverOverall = null;
    target.mTvNoPanoTip = null;
    target.tvNoPanoShareTip = null;
    target.imgOverDraw = null;
    target.tvOverDraw = null;
    target.mRlPtzParent = null;
    target.mChangeOverall = null;
    target.imgChangePtz = null;
    target.verticalRockerView = null;
    target.panoLoading = null;
    target.tvPanoLoading = null;
    target.pspRecyclerView = null;
    target.rightFrag = null;
    target.imgPspAdd = null;
    target.imgPspCancle = null;
    target.imgPspDone = null;
    target.pspFirstAdd = null;
    target.llPspMostTip = null;
    target.tvFirstShowPaneTip = null;
    target.tvPspTip1 = null;
    target.tvPspTip2 = null;
    target.tvPspMostTip = null;
    target.liftUpHotZone = null;
    target.mRlPane = null;

    // Removing the listeners stops taps from reaching the target after unbind, as each listener
    // holds it.
    view_btn_right_frag.setOnClickListener(null);
    view_btn_right_frag = null;
    view_btn_left_frag.setOnClickListener(null);
    view_btn_left_frag = null;
    view_img_psp_help.setOnClickListener(null);
    view_img_psp_help = null;
    view_img_psp_add.setOnClickListener(null);
    view_img_psp_add = null;
    view_overall_draw.setOnClickListener(null);
    view_overall_draw = null;
    view_tv_overall_first_draw.setOnClickListener(null);
    view_tv_overall_first_draw = null;
    view_psp_tip1.setOnClickListener(null);
    view_psp_tip1 = null;
    view_psp_tip2.setOnClickListener(null);
    view_psp_tip2 = null;
  }
}
