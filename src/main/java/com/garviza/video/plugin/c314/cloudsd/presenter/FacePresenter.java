package com.garviza.video.plugin.c314.cloudsd.presenter;

/** The presenter of a {@link com.garviza.video.plugin.c314.cloudsd.view.FaceView}. */
public interface FacePresenter {
}
