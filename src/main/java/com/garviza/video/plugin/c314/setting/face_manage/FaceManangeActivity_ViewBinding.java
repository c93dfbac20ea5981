/*
 * Wires FaceManangeActivity's views and click handlers by looking each one up by id under a root
 * view, and undoes that in unbind. Each required lookup fails if its id is missing. Taps on the
 * add icon go to AddClickListener and taps on the back icon go to onClickBack, both debounced.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FaceManangeActivity_ViewBinding implements Unbinder {
  private FaceManangeActivity target;

  private View viewTitleRight;

  private View viewTitleLeft;

  @UiThread
  public FaceManangeActivity_ViewBinding(FaceManangeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceManangeActivity_ViewBinding(final FaceManangeActivity target, View source) {
    this.target = target;

    View view;
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    // One lookup serves both the field and the click listener; the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClickAdd'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new AddClickListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_faceuser, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_hqfrs_status, "field 'linearLayout'", LinearLayout.class);
    // The back icon gets no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceManangeActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.imgTitleRight = null;
    target.mRecyclerView = null;
    target.mEmpty_view = null;
    target.linearLayout = null;

    // Detaching the listeners stops the views from holding the activity through them.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
