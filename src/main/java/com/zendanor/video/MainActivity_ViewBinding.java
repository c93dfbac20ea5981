/*
 * Looks up MainActivity's device list in the activity's window and stores it in the activity's
 * devList field; unbind clears the field again and works only once per binding.
 */
package com.zendanor.video;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds MainActivity's device list. */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.devList = Utils.findRequiredViewAsType(source, com.garviza.video.plugin.R.id.main_dev_list, "field 'devList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before clearing the field makes a second unbind throw instead of touching an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devList = null;
  }
}
