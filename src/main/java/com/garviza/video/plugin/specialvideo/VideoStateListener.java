/*
 * Relays actions from PspListView to the fragment's pspAdapter, always using the fragment's
 * deviceUuid. It also keeps the fragment's Psp selection fields in step with selection changes.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.psp.PspListView;
import com.velravik.sdk.device.bean.Psp_PspInfo;

class VideoStateListener implements PspListView.OnPspActionListener {
  final SpecialVideoFragment fragment;

  VideoStateListener(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPspAction(int i, Psp_PspInfo pspPspinfo, boolean z, boolean z2, boolean z3
          , String s) {
    // Every argument is passed through unchanged, with the fragment's deviceUuid added first.
    this.fragment.pspAdapter.performPspAction(this.fragment.deviceUuid, i, pspPspinfo, z, z2,
            z3, s);
  }

  @Override
  public void onPspSelected(boolean z, int i) {
    if (z) {
      this.fragment.pspSelected = true;
      this.fragment.tipShown = false;
      // Whole seconds since the epoch, cast to int: 1,234,567,890 ms becomes 1,234,567.
      this.fragment.pspSelectTime = (int) (System.currentTimeMillis() / 1000);
      this.fragment.timeLogger.record("" + this.fragment.pspSelectTime);
      return;
    }
    this.fragment.pspSelected = false;
    // On deselection, i must be a valid index into pspList or get throws; the Psp id of that entry
    // is what gets deleted.
    this.fragment.pspAdapter.deletePsp(this.fragment.deviceUuid, 1,
            this.fragment.pspList.get(i).getPsp_pspInfo().getPsp_id());
  }
}
