package com.garviza.video.plugin.c314.control.view;

import com.garviza.video.plugin.c314.psp.list.PspAdapter;
import com.garviza.video.plugin.c314.psplist.controller.PspController;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

/** Hands the preset list's actions on: the add slot adds, an item goes there, edits are saved. */
class PspItemCallback implements PspAdapter.OnPspActionListener {
    final PaneContainerView view;
    final PspController pspController;
    final Device device;

    PspItemCallback(PaneContainerView view, PspController pspController, Device device) {
        this.view = view;
        this.pspController = pspController;
        this.device = device;
    }

    @Override
    public void onPspAction(int actionMode, Psp_PspInfo pspInfo, boolean isPspMove, boolean isOpenSet, boolean isSave, String gate) {
        // Mode 2 comes from the delete confirmation, mode 1 with isSave from a rename.
        if (actionMode == 2) {
            pspController.deletePsp(device, pspInfo);
        } else if (isSave) {
            pspController.renamePsp(device, pspInfo);
        }
    }

    @Override
    public void onPspSelected(boolean isAdd, int position) {
        if (isAdd) {
            view.onClickFirstAddPsp();
        } else {
            pspController.goToPsp(device, view.pspPoints.get(position).getPsp_pspInfo());
        }
    }
}
