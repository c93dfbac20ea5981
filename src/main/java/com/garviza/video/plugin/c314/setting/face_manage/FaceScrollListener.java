/*
 * Keeps the adapter's scrolling flag in step with the list's scroll state.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import androidx.recyclerview.widget.RecyclerView;

class FaceScrollListener extends RecyclerView.OnScrollListener {
    final FaceManangeActivity activity;

    FaceScrollListener(FaceManangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state clears the flag; dragging and settling both set it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.adapter.setScrolling(false);
        } else {
            activity.adapter.setScrolling(true);
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
