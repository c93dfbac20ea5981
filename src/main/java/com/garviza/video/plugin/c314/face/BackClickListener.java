/*
 * Forwards a click on the title-bar back view to the activity's onClickBack, which leaves the
 * screen; the view binding installs it and removes it on unbind.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final UploadFaceSuceessActivity_ViewBinding binding;
    final UploadFaceSuceessActivity activity;

    BackClickListener(UploadFaceSuceessActivity_ViewBinding uploadFaceSuceessActivity_viewBinding, UploadFaceSuceessActivity uploadFaceSuceessActivity) {
        this.binding = uploadFaceSuceessActivity_viewBinding;
        this.activity = uploadFaceSuceessActivity;
    }

    /**
     * The debouncing base class filters rapid repeat clicks before this runs.
     */
    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
