/*
 * Forwards a debounced tap on the title bar's add icon to the activity's onClickAdd, which either
 * shows the limit toast or starts the permission check and camera upload.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
    final FaceManangeActivity_ViewBinding binding;
    final FaceManangeActivity activity;

    AddClickListener(FaceManangeActivity_ViewBinding binding, FaceManangeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickAdd();
    }
}
