/*
 * Wires the multi-camera screen fragment's list and hint text into its fields when constructed.
 * unbind nulls those fields and throws if it is called a second time.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/** Binds the multi-camera screen's list and hint. */
public class MultiChanelSameScreenFragment_ViewBinding implements Unbinder {
  private MultiChanelSameScreenFragment target;

  @UiThread
  public MultiChanelSameScreenFragment_ViewBinding(MultiChanelSameScreenFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChanelSameScreenFragment target = this.target;
    // target is cleared first, so a repeated unbind fails at this check before touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvHint = null;
  }
}
