package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.psp.list.PspAdapter;
import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * Routes the preset list's actions to the fragment's preset presenter for the camera of the screen.
 */
class PspClickListener implements PspAdapter.OnPspActionListener {
  final SpecialVideoFragment fragment;

  PspClickListener(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPspAction(int i, Psp_PspInfo pspPspinfo, boolean z, boolean z2, boolean z3
          , String s) {
    this.fragment.pspPresenter.performPspAction(SpecialVideoFragment.deviceId, i, pspPspinfo, z, z2,
            z3, s);
  }

  @Override
  public void onPspSelected(boolean z, int i) {
    // The add entry takes a picture for a new preset; any other entry turns the camera to it.
    if (z) {
      this.fragment.onClickFirstAddPsp();
      return;
    }
    this.fragment.pspPresenter.callPsp(SpecialVideoFragment.deviceId, 1,
            this.fragment.pspPoints.get(i).getPsp_pspInfo().getPsp_id());
  }
}
