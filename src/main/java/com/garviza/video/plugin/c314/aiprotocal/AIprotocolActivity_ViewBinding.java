/*
 * Connects AIprotocolActivity's fields and click handlers to views found under a root, and undoes
 * this on unbind. The constructor must run after the activity's layout is set, since every lookup
 * is required. Unbind may be called once; afterwards the activity no longer holds the views or
 * receives their clicks.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds AIprotocolActivity's pager, dots and texts, and its open and skip buttons. */
public class AIprotocolActivity_ViewBinding implements Unbinder {
  private AIprotocolActivity target;

  private View openView;

  private View skipView;

  @UiThread
  public AIprotocolActivity_ViewBinding(AIprotocolActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIprotocolActivity_ViewBinding(final AIprotocolActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not of the
    // expected type.
    target.aiDotLayout = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.ai_layout_dot, "field 'aiDotLayout'", ViewGroup.class);
    target.aiPage = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.ai_page, "field 'aiPage'", ViewPager.class);
    target.tvAiTitle = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_ai_title, "field 'tvAiTitle'", TextView.class);
    target.tvAiContent = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_ai_content, "field 'tvAiContent'", TextView.class);
    View view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.ai_open, "method 'onClickOpenAi'");
    // Kept so unbind can remove the listener later.
    openView = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely after the
    // previous one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOpenAi();
      }
    });
    view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.ai_skip, "method 'onClickSkipAi'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSkipAi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIprotocolActivity target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiDotLayout = null;
    target.aiPage = null;
    target.tvAiTitle = null;
    target.tvAiContent = null;

    // Removing the listeners drops their reference to the activity.
    openView.setOnClickListener(null);
    openView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
