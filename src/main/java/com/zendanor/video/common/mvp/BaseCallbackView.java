package com.zendanor.video.common.mvp;

/** Marks a view that a presenter answers through callbacks. */
public interface BaseCallbackView {
}
