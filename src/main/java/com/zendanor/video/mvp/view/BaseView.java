package com.zendanor.video.mvp.view;

/** What every screen's view of a presenter is. */
public interface BaseView {
}
