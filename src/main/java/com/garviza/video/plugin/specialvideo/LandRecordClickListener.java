/*
 * Forwards a click on the bound view to SpecialVideoFragment.clickRecord, with rapid repeat clicks
 * filtered by the debouncing base class.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandRecordClickListener extends DebouncingOnClickListener {
  final SpecialVideoFragment_ViewBinding binding;

  final SpecialVideoFragment target;

  LandRecordClickListener(SpecialVideoFragment_ViewBinding viewBinding,
                       SpecialVideoFragment fragment) {
    this.binding = viewBinding;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.clickRecord();
  }
}
