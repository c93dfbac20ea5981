package com.velravik.video.view.opengl;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import media.player.gl.fish.screen.ShowMode;

/** Stand-in for the native renderer's GL view: a surface that keeps its picture mode. */
public class VelravikGlSurfaceView extends SurfaceView {
    private ShowMode showMode = ShowMode.NORMAL;

    public VelravikGlSurfaceView(Context context) {
        super(context);
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setSurfaceCallBack(SurfaceHolder.Callback callback) {
        getHolder().addCallback(callback);
    }
}
