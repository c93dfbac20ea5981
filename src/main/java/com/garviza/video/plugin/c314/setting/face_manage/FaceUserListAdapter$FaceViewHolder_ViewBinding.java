/*
 * Binds the five views of one face row's holder from its inflated layout, and clears them again.
 * The constructor finds each view by id in source and casts it to the field's type;
 * Utils.findRequiredViewAsType throws if an id is missing or has another type, and names the field
 * in its message.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.zendanor.video.view.CircleImageView;

public class FaceUserListAdapter$FaceViewHolder_ViewBinding implements Unbinder {
  private FaceUserListAdapter.FaceViewHolder target;

  @UiThread
  public FaceUserListAdapter$FaceViewHolder_ViewBinding(FaceUserListAdapter.FaceViewHolder target, View source) {
    this.target = target;

    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", CircleImageView.class);
    target.tv_faceName = Utils.findRequiredViewAsType(source, R.id.tv_faceuser_name, "field 'tv_faceName'", TextView.class);
    target.tvNextArrow = Utils.findRequiredViewAsType(source, R.id.txt_arrow_next, "field 'tvNextArrow'", TextView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceUserListAdapter.FaceViewHolder target = this.target;
    // unbind works only once: the holder reference is dropped before the fields are nulled, so a
    // second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_face = null;
    target.tv_faceName = null;
    target.tvNextArrow = null;
    target.ll_delete = null;
    target.rl_body = null;
  }
}
