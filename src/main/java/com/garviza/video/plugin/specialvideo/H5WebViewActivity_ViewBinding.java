/*
 * Looks up the title text, the web view and the back button inside a root view, stores the first
 * two in the activity's fields and routes back clicks to onClickBack. The one-argument constructor
 * picks the window's decor view as that root. unbind undoes all of it and may run only once per
 * binding.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds H5WebViewActivity's title and page views and its back button. */
public class H5WebViewActivity_ViewBinding implements Unbinder {
  private H5WebViewActivity target;

  private View backView;

  @UiThread
  public H5WebViewActivity_ViewBinding(H5WebViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebViewActivity_ViewBinding(final H5WebViewActivity target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.webview, "field 'webview'", WebView.class);
    // findRequiredView throws when the id is absent, and the description string is what that error
    // names.
    View view = Utils.findRequiredView(source, com.garviza.video.plugin.R.id.tv_titlebar_back, "method 'onClickBack'");
    backView = view;
    // The anonymous listener captures target, so it holds the activity until unbind removes it.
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
    H5WebViewActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.webview = null;

    // Clearing the listener drops the captured activity reference along with the stored view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
