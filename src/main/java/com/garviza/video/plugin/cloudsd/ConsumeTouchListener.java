/*
 * Swallows every touch on the view it is attached to by reporting each event as handled, so no
 * other listener receives it.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final SpecialCloudAndSDFragment1 fragment;

    ConsumeTouchListener(SpecialCloudAndSDFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消费掉，不让它传递
        return true;
    }
}
