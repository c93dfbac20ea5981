package com.garviza.video.plugin.specialvideo;

import g.d.b_2;

/**
 * Error handler that drops the throwable without logging or rethrowing it.
 */
class ErrorIgnoreSubscriber implements b_2<Throwable> {
    final SpecialVideoActivity activity;
    ErrorIgnoreSubscriber(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
