/*
 * Forwards a click on the face guide view to the activity's onClickGuide, which opens the guide
 * dialog; the view binding installs it and removes it on unbind.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener {
    final UploadFaceSuceessActivity_ViewBinding binding;
    final UploadFaceSuceessActivity activity;

    GuideClickListener(UploadFaceSuceessActivity_ViewBinding uploadFaceSuceessActivity_viewBinding, UploadFaceSuceessActivity uploadFaceSuceessActivity) {
        this.binding = uploadFaceSuceessActivity_viewBinding;
        this.activity = uploadFaceSuceessActivity;
    }

    /**
     * The debouncing base class filters rapid repeat clicks before this runs.
     */
    @Override
    public void doClick(View view) {
        activity.onClickGuide();
    }
}
