/*
 * Connects NpsQAActivity's view fields to views found by id under a root view and sends clicks to
 * the activity's handler methods. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content must already be set. unbind reverses the binding: it nulls every
 * field and detaches every listener, and it can run only once.
 */
package com.garviza.video.plugin.nps;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NpsQAActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null is what marks the binding as
   * released.
   */
  private NpsQAActivity target;

  /**
   * The clickable views are also kept here so that unbind can detach their listeners after the
   * activity's fields are nulled; the title-bar image has no field at all.
   */
  private View npsPolicyView;

  private View backView;

  private View startView;

  private View nextView;

  private View leftView;

  @UiThread
  public NpsQAActivity_ViewBinding(NpsQAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NpsQAActivity_ViewBinding(final NpsQAActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error message.
    target.title = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.mLayoutNpsMain = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.layout_nps_main, "field 'mLayoutNpsMain'", LinearLayout.class);
    target.mTvNpsTitle = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_nps_title, "field 'mTvNpsTitle'", TextView.class);
    target.mTvStartDesc = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_start_desc, "field 'mTvStartDesc'", TextView.class);
    View view;
    // Found and cast in two steps because this view is both stored in a field and given a click
    // listener.
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.tv_nps_policy, "field 'mTvNpsPolicy' and method 'onClickNpsPolicy'");
    target.mTvNpsPolicy = Utils.castView(view, com.garviza.video.plugin.R.id.tv_nps_policy, "field 'mTvNpsPolicy'", TextView.class);
    npsPolicyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNpsPolicy();
      }
    });
    // The "no" text and the title-bar left image both call onClickBack.
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.tv_no, "field 'mTvNo' and method 'onClickBack'");
    target.mTvNo = Utils.castView(view, com.garviza.video.plugin.R.id.tv_no, "field 'mTvNo'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.tv_start, "field 'mTvStart' and method 'onClickStartQ'");
    target.mTvStart = Utils.castView(view, com.garviza.video.plugin.R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickStartQ();
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etEssay = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.et_essay, "field 'etEssay'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.layoutEssay = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.layout_essay, "field 'layoutEssay'", RelativeLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_star, "field 'tvStar'", TextView.class);
    target.layoutStar = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.layout_star, "field 'layoutStar'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.tv_next, "field 'tvNext' and method 'onClickNextQ'");
    target.tvNext = Utils.castView(view, com.garviza.video.plugin.R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNextQ();
      }
    });
    // The title-bar image is bound only for its click, so leftView is the sole reference that
    // unbind can clear.
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.img_titlebar_left, "method 'onClickBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NpsQAActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.title = null;
    target.mLayoutNpsMain = null;
    target.mTvNpsTitle = null;
    target.mTvStartDesc = null;
    target.mTvNpsPolicy = null;
    target.mTvNo = null;
    target.mTvStart = null;
    target.tvQuestion = null;
    target.recyclerView = null;
    target.etEssay = null;
    target.tvTextCount = null;
    target.layoutEssay = null;
    target.ratingBar = null;
    target.tvStar = null;
    target.layoutStar = null;
    target.tvNext = null;

    // The listeners capture target, so they are removed here to keep the views from holding the
    // activity.
    npsPolicyView.setOnClickListener(null);
    npsPolicyView = null;
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
