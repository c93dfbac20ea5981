/*
 * A vertical GridLayoutManager with spanCount cells per row that also holds the PaneContainerView
 * passed to it.
 */
package com.garviza.video.plugin.c314.control.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The preset list's grid. */
class PspLayoutManager extends GridLayoutManager {
    final PaneContainerView view;

    PspLayoutManager(PaneContainerView view, Context context, int spanCount) {
        super(context, spanCount);
        this.view = view;
    }
}
