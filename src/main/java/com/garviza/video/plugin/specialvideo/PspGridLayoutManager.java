/*
 * A GridLayoutManager with span count i that refuses vertical scrolling, so its grid never scrolls
 * up or down.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class PspGridLayoutManager extends GridLayoutManager {
  final SpecialVideoFragment fragment;

  PspGridLayoutManager(SpecialVideoFragment fragment, Context context, int i) {
    super(context, i);
    this.fragment = fragment;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
