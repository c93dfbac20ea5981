/*
 * Forwards a click on the save button to the activity's onClickSave, which validates the typed
 * name and submits it; the view binding installs it and removes it on unbind.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
    final UploadFaceSuceessActivity_ViewBinding binding;
    final UploadFaceSuceessActivity activity;

    SaveClickListener( UploadFaceSuceessActivity_ViewBinding uploadFaceSuceessActivity_viewBinding, UploadFaceSuceessActivity uploadFaceSuceessActivity) {
        this.binding = uploadFaceSuceessActivity_viewBinding;
        this.activity = uploadFaceSuceessActivity;
    }

    /**
     * The debouncing base class filters rapid repeat clicks before this runs.
     */
    @Override
    public void doClick(View view) {
        activity.onClickSave();
    }
}
