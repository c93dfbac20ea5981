package com.garviza.video.plugin.c314.nps.contract;

import com.garviza.video.plugin.nps.NpsContract;

/** Checks whether the host's NPS survey waits for this camera's owner. */
public interface INpsPresenter extends NpsContract.NpsCheckPresenter {
}
