package com.garviza.video.plugin.c314.cloudsd.presenter;

import com.garviza.video.plugin.c314.cloudsd.view.FaceView;

/** Holds the face-naming screen it presents for. */
public class FacePresenterImpl implements FacePresenter {
    private final FaceView view;

    public FacePresenterImpl(FaceView view) {
        this.view = view;
    }
}
