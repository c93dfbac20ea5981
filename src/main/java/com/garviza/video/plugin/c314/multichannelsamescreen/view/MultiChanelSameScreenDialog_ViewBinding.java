/*
 * Wires the camera picker dialog's views into its fields: the list, plus the cancel and OK
 * buttons, whose clicks reach onClickCancel and onClickOk through debouncing listeners. The
 * constructor does all binding. unbind nulls the fields and removes the listeners, and a second
 * call throws.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/** Binds the camera picker's list and its two buttons. */
public class MultiChanelSameScreenDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is caught.
   */
  private MultiChanelSameScreenDialog target;
  private View view_cancel;
  private View view_ok;

  @UiThread
  public MultiChanelSameScreenDialog_ViewBinding(final MultiChanelSameScreenDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is not in source, naming the field and method in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.velravik_info_dialog_cancel_btn, "field 'mCancel' and method 'onClickCancel'");
    target.mCancel = Utils.castView(view, R.id.velravik_info_dialog_cancel_btn, "field 'mCancel'", TextView.class);
    view_cancel = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_info_dialog_ok_btn, "field 'mOk' and method 'onClickOk'");
    target.mOk = Utils.castView(view, R.id.velravik_info_dialog_ok_btn, "field 'mOk'", TextView.class);
    view_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChanelSameScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCancel = null;
    target.mOk = null;

    // The listeners are removed so the button views stop holding a reference back to the dialog.
    view_cancel.setOnClickListener(null);
    view_cancel = null;
    view_ok.setOnClickListener(null);
    view_ok = null;
  }
}
