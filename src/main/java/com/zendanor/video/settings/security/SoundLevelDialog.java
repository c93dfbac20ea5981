package com.zendanor.video.settings.security;

import android.content.Context;

import com.garviza.video.plugin.R;

/** Lets the user pick a sound-detection sensitivity: the motion dialog with the sound levels' names. */
public class SoundLevelDialog extends MotionLevelDialog {

    public interface Callback extends MotionLevelDialog.Callback {
    }

    private SoundLevelDialog(Context context, String title) {
        super(context, title);
    }

    public static SoundLevelDialog create(Context context, String title) {
        return new SoundLevelDialog(context, title);
    }

    @Override
    protected String[] levelNames() {
        return new String[] {context.getString(R.string.alarm_level_close), context.getString(R.string.sound_alarm_level_low),
                context.getString(R.string.sound_alarm_level_medium), context.getString(R.string.sound_alarm_level_high)};
    }
}
