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
  public void onPspAction(int actionMode, Psp_PspInfo pspInfo, boolean isPspMove, boolean isOpenSet, boolean isSave
          , String gate) {
    this.fragment.pspPresenter.performPspAction(SpecialVideoFragment.deviceId, actionMode, pspInfo, isPspMove, isOpenSet,
            isSave, gate);
  }

  @Override
  public void onPspSelected(boolean isAdd, int position) {
    // The add entry takes a picture for a new preset; any other entry turns the camera to it.
    if (isAdd) {
      this.fragment.onClickFirstAddPsp();
      return;
    }
    this.fragment.pspPresenter.callPsp(SpecialVideoFragment.deviceId, 1,
            this.fragment.pspPoints.get(position).getPsp_pspInfo().getPsp_id());
  }
}
