package com.velravik.player;

import android.content.Context;

import com.velravik.player.source.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/** Player helpers shared by the player and the audio code. */
public class ScreenUtils {

    /** When the application's classes loaded, and when the launch screen took over. */
    public static long appLoadTime;
    public static long loadTime;

    /** The camera's sound is played as media (music stream), not as a voice call. */
    public static boolean useMusicStream() {
        return true;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** One cell per channel of the grid, row by row; the grid's size is not used for the cells. */
    public static List<ChannelInfo> buildChannels(int[][] channels, float width, float height) {
        List<ChannelInfo> cells = new ArrayList<>();
        for (int[] row : channels) {
            for (int channelNo : row) {
                cells.add(new ChannelInfo(channelNo));
            }
        }
        return cells;
    }

    /** The class of the list's items, taken from its first; Object when it is empty. */
    public static Class<?> elementClass(List<?> list) {
        return list == null || list.isEmpty() || list.get(0) == null ? Object.class : list.get(0).getClass();
    }
}
