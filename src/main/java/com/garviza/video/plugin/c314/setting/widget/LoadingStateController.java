package com.garviza.video.plugin.c314.setting.widget;

import android.view.View;

/**
 * Shows one of three views for a setting that loads: the indicator while loading, the control
 * once loaded, the reload text when loading failed.
 */
public class LoadingStateController {

    public enum State {
        LOADING, SUCCESS, FAILED
    }

    private final View loadingView;
    private final View contentView;
    private final View reloadView;

    public LoadingStateController(View loadingView, View contentView, View reloadView) {
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.reloadView = reloadView;
    }

    public void setState(State state) {
        loadingView.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
        contentView.setVisibility(state == State.SUCCESS ? View.VISIBLE : View.GONE);
        reloadView.setVisibility(state == State.FAILED ? View.VISIBLE : View.GONE);
    }

    /** The form the guard settings screen calls: 0 loading, 1 loaded, 2 failed. */
    public void setState(LoadingStateController controller, int state) {
        controller.setState(State.values()[state]);
    }
}
