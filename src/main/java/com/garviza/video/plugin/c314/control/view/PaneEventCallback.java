/*
 * Calls the pane makes back to its presenter: pan-tilt moves and turns, preset tips, adds, images
 * and renames.
 */
package com.garviza.video.plugin.c314.control.view;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.widget.RockerView;

/** What the pane asks of its presenter. */
public interface PaneEventCallback {
    /**
     * DirectionCallback sends rocker moves here, with DIRECTION_CENTER when the rocker is let go.
     */
    void onPtzMove(Device device, RockerView.Direction direction);

    void onPtzRotate(Device device, int angle, int degree);

    void onShowTimeOrPlayButton();

    void setPspTipShown(Device device, int shown);

    void onAddPspClick(String pspId);

    void onNewPspImg();

    void onRenamePsp(Psp_PspInfo pspInfo, String name, String path);
}
