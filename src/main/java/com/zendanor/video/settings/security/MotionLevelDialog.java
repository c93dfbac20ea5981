package com.zendanor.video.settings.security;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.AlarmLevel;

/** Lets the user pick a detection sensitivity; the level picked goes to the callback. */
public class MotionLevelDialog {

    public interface Callback {
        void onLevelSelected(AlarmLevel level);
    }

    protected final Context context;
    private final String title;
    private Callback callback;
    private int level;

    protected MotionLevelDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static MotionLevelDialog create(Context context, String title) {
        return new MotionLevelDialog(context, title);
    }

    public MotionLevelDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** The level shown as chosen; -1 for none. */
    public MotionLevelDialog setLevel(int level) {
        this.level = level;
        return this;
    }

    /** The levels' names, from closed to high. */
    protected String[] levelNames() {
        return new String[] {context.getString(R.string.alarm_level_close), context.getString(R.string.alarm_level_low),
                context.getString(R.string.alarm_level_medium), context.getString(R.string.alarm_level_high)};
    }

    public void show() {
        String[] names = levelNames();
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(names, level, (dialog, which) -> {
            dialog.dismiss();
            callback.onLevelSelected(AlarmLevel.valueOf(which));
        }).show();
    }
}
