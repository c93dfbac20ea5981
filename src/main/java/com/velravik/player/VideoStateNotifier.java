package com.velravik.player;

import android.content.Context;
import android.content.Intent;

import com.garviza.config.PluginConfig;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;

/**
 * Tells the live screen how a stream went, by the "plugin_event_play" broadcast of the product
 * series: ErrorType 0 when it runs, 1 with the state as ErrCode when it failed.
 */
class VideoStateNotifier {

    static void notifyVideoStateChanged(Context context, ScreenTarget target, PlayState state) {
        int errorType;
        if (state == PlayState.RUNNING) {
            errorType = 0;
        } else if (state == PlayState.TIME_OUT || state == PlayState.START_FAIL
                || state == PlayState.DIS_CONNECTED || state == PlayState.OTHER_ERROR) {
            errorType = 1;
        } else {
            return;
        }
        Intent intent = new Intent("plugin_event_play-" + PluginConfig.productSeries);
        intent.putExtra("ErrCode", state.name());
        intent.putExtra("ErrorType", errorType);
        intent.putExtra("OutTime", System.currentTimeMillis());
        context.getApplicationContext().sendBroadcast(intent);
    }
}
