/*
 * Copies the views of MessageDeleteActivity's layout into its fields and routes taps on the
 * select-all button, the delete button and the title bar's back arrow to its methods. Each tap
 * goes through a debouncing listener. unbind() detaches the listeners and clears every field
 * again, so it must run only once, after the activity has stopped using these views.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class MessageDeleteActivity_ViewBinding implements Unbinder {
  private MessageDeleteActivity target;

  /**
   * The three clickable views are kept here only so unbind() can detach their listeners.
   */
  private View viewSelectAll;

  private View viewDelete;

  private View viewTitleLeft;

  @UiThread
  public MessageDeleteActivity_ViewBinding(MessageDeleteActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDeleteActivity_ViewBinding(final MessageDeleteActivity target, View source) {
    this.target = target;

    View view;
    // Required views: ButterKnife's Utils throws when the id is absent from the layout, naming the
    // field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.delete_msg_rl, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'imgSelectAll' and method 'onClickSelectAll'");
    target.imgSelectAll = Utils.castView(view, R.id.select_all, "field 'imgSelectAll'", Button.class);
    viewSelectAll = view;
    // The debouncing listener ignores a tap that arrives right after another, so a quick double
    // tap on select-all does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'btnDelMsg' and method 'deleteMulMsg'");
    target.btnDelMsg = Utils.castView(view, R.id.delete, "field 'btnDelMsg'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteMulMsg();
      }
    });
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    target.msgEditTxt = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'msgEditTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'msgBack' and method 'onClickBack'");
    target.msgBack = Utils.castView(view, R.id.img_titlebar_left, "field 'msgBack'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.deleteFl = Utils.findRequiredViewAsType(source, R.id.delete_device_msg_rl, "field 'deleteFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDeleteActivity target = this.target;
    // A second unbind() fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imgSelectAll = null;
    target.btnDelMsg = null;
    target.msgTitle = null;
    target.msgEditTxt = null;
    target.msgBack = null;
    target.deleteFl = null;

    // Removing the listeners drops their references to the activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
