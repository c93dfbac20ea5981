package com.zendanor.video.player.mobileplay.view;

/** The live screen, told when the phone's network lets the video play or moves to mobile data. */
public interface IMobilePlayView {
    /** The phone is off mobile data: the video may play. */
    void onMobilePlayAllowed();

    /** The phone moved to mobile data while the screen shows: it asks again before playing. */
    void onResumeVideo();
}
