/*
 * Handles a close click in the device list. It stops that device's screen on the fragment's
 * player, then calls closeDevice, which drops the device from the on-screen map and resets its
 * list mark.
 */
package com.garviza.video.plugin.c314.four;

import android.view.View;

import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;
import com.velravik.player.screen.ScreenTarget;

class FourScreenItemListener implements DevceListAdapter.OnCloseClickListener {
    final SpecialVideoFourFragment fragment;

    FourScreenItemListener(SpecialVideoFourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, String deviceId) {

        fragment.splayer.stopScreen(new ScreenTarget.DeviceTarget(deviceId), false);
        fragment.closeDevice(deviceId);
    }
}
