/*
 * Wraps one ScreenBit and forwards listeners, border colour and loading calls to it. setScreenBit
 * must come before any of those calls, or they throw a NullPointerException. The channel list
 * serves only getSelectedChannel, and the integrate state is kept as the view's own selected flag.
 */
package com.velravik.player.window;

import android.content.Context;
import android.widget.FrameLayout;

import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.source.ChannelInfo;

import java.util.List;

/**
 * Lies over a multi-channel picture: it knows the channels' cells and which one is selected, and
 * shows loading and state on the screen below it.
 */
public class MultiDividerCover extends FrameLayout {
    private ScreenBit screenBit;
    private List<ChannelInfo> channels;

    public MultiDividerCover(Context context) {
        super(context);
    }

    public void setScreenBit(ScreenBit screenBit) {
        this.screenBit = screenBit;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    public void setIntegrate(boolean integrated) {
        setSelected(integrated);
    }

    /** The first cell's channel; 0 without cells. */
    public int getSelectedChannel() {
        // Always the first cell, not a chosen one: cells for channels 3 and 5 give 3.
        return channels == null || channels.isEmpty() ? 0 : channels.get(0).getChannelNo();
    }

    public void setSelectedBorderColor(int color) {
        screenBit.setSelectedBorderColor(color);
    }

    public void setSelectedBorderWidth(int width) {
        // The width becomes padding on all four sides, so a width of 4 insets the children by 4
        // pixels at each edge.
        setPadding(width, width, width, width);
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        screenBit.setOnScreenTouchListener(listener);
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        screenBit.setOnSingleClickListener(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        screenBit.setOnDoubleClickListener(listener);
    }

    public void notifyPlaying() {
        screenBit.notifyPlaying();
    }

    public void showLoadingText(String text) {
        screenBit.showLoadingText(text);
    }

    /**
     * Hides the ScreenBit's text, not its spinner; stopLoading hides the spinner.
     */
    public void hideLoading() {
        screenBit.hideLoading();
    }

    public void showLoading() {
        screenBit.showLoading();
    }

    public void stopLoading() {
        screenBit.stopLoading();
    }
}
