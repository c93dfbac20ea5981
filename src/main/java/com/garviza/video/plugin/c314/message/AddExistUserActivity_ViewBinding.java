/*
 * Connects AddExistUserActivity to its layout. It finds the face user list, the empty-view text
 * and the title bar title under the source view, and sends taps on the hint and back views to
 * existUserHint and onClickBack. unbind clears those fields and the listeners, and may run only
 * once.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddExistUserActivity_ViewBinding implements Unbinder {
  private AddExistUserActivity target;

  /**
   * The tapped views are kept here so unbind can take their click listeners off again.
   */
  private View viewHint;

  private View viewTitleLeft;

  @UiThread
  public AddExistUserActivity_ViewBinding(AddExistUserActivity target) {
    // Without a given root, views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExistUserActivity_ViewBinding(final AddExistUserActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_faceuser, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.existuser_hint, "method 'existUserHint'");
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.existUserHint();
      }
    });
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
    AddExistUserActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty_view = null;
    target.msgTitle = null;

    // Removing the listeners stops later taps from reaching the unbound activity.
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
