package com.zendanor.video.common.mvp;

/** Marker of the data-access interfaces that presenters call. */
public interface BaseApi {
}
