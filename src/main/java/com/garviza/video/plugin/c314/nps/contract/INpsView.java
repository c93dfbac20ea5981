package com.garviza.video.plugin.c314.nps.contract;

/** The live screen's NPS entry: the survey icon, with its tip when the survey is due now. */
public interface INpsView {
    void showNpsIcon(boolean showTip);
}
