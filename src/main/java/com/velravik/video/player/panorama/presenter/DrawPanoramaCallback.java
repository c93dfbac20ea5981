package com.velravik.video.player.panorama.presenter;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.DrawPanoramicCallback;
import com.velravik.video.player.panorama.data.PanoramaDataManager;
import com.zendanor.video.base.context.BaseApplication;

/**
 * Hands the pictures of one draw to the data manager; the last one has it join them. Pictures of
 * another draw id are dropped.
 */
class DrawPanoramaCallback implements DrawPanoramicCallback {
    final PanoramaPresenter owner;
    final int drawId;

    DrawPanoramaCallback(PanoramaPresenter owner, int drawId) {
        this.owner = owner;
        this.drawId = drawId;
    }

    @Override
    public void onPanoramicData(int drawId, int current, int total, AvData data) {
        if (drawId != this.drawId) {
            return;
        }
        PanoramaDataManager manager = PanoramaDataManager.getInstance(BaseApplication.instance);
        manager.addFrame(owner.deviceUid, data);
        if (current == total) {
            manager.finish(owner.deviceUid, owner);
        }
    }
}
