/*
 * Handles a failed drawPanorama command by stopping the presenter's timeout timer, logging the
 * failure and telling whichever views the presenter still holds. A BaseCmdResponse error passes
 * its numeric code to the panorama view, and code 20185 also shows a calibrating toast; any other
 * Throwable passes its toString(). When the presenter holds no PlayerView (after release(), or
 * when it was built from another kind of view), the failure goes to TraceLogger.report() instead
 * of a warning.
 */
package com.velravik.video.player.panorama.presenter;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.player.view.PlayerView;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class DrawPanoramaErrorAction implements Action1<Throwable> {
    final PanoramaPresenter owner;
    final TraceLogger logger;
    /**
     * Wall-clock time taken just before the draw command was sent; report() receives it together
     * with the time of failure.
     */
    final long startTime;

    DrawPanoramaErrorAction(PanoramaPresenter panoramaPresenter, TraceLogger traceLogger, long currentTimeMillis) {
        this.owner = panoramaPresenter;
        logger =traceLogger;
        startTime = currentTimeMillis;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e(PanoramaPresenter.TAG, "drawPanorama(): obtainPspImage onError  ", throwable);

        owner.stopTimer();
        String log = "drawPanorama(): drawPanorama failure";
        AppLog.d(owner.TAG, log);
        logger.log("drawPanorama registerPanorama  drawPanorama failure");
        logger.log("drawPanorama 调用 设备 drawPanormic失败");

        if (throwable instanceof BaseCmdResponse) {
            int code = ((BaseCmdResponse) throwable).getCode();
            if (code == 20185) {
                ToastUtil.show(BaseApplication.instance, R.string.setting_pan_tilt_calibrating_calibrating);
            }
        }


        if (owner.panoramaView != null) {
            owner.panoramaView.onPanoramaFailure(throwable instanceof BaseCmdResponse
                    ? String.valueOf(((BaseCmdResponse) throwable).getCode()) : throwable.toString());
        }
        PlayerView playerView = owner.playerView;
        if (playerView != null) {
            playerView.showWarning("绘制失败");
        } else {
            logger.log("drawPanorama 调用 设备 drawPanormic失败  iPanoramaView == null");

            logger.report(startTime, VelravikApplication.get().getCurrentDeviceId(), UserCache.getCache().getUser().getUserDecryptId(), System.currentTimeMillis(), 2, "drawPanorama startTimer", -5009);

        }
    }
}
