package com.garviza.video.plugin.c314.pane.presenter;

/** The live screen's function bar: which of its pane buttons are picked, and what it plays. */
public interface PaneControlPresenter {
    void setPtzSelected(boolean selected);

    void setPspSelected(boolean selected);

    void setPresetSelected(boolean selected);

    /** Playback of a recording (true) or live (false). */
    void setPlayerMode(boolean isVod);

    /** Neither pane button picked. */
    void reset();

    /** Whether the last capture was a screenshot (true) or a recording (false). */
    boolean isCaptureMode();
}
