/*
 * Contract that lets a holder release a fragment and query its ptz-active and playing states.
 */
package com.garviza.video.plugin.specialvideo;

public interface FragmentControl {

    void release();

    boolean isPtzActive();

    boolean isPlaying();
}
