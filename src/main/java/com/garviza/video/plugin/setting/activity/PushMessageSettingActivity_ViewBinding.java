/*
 * Binds the activity's views by id and attaches a click listener to each of the three setting rows
 * and to the title bar's back icon, keeping every clicked view so unbind can detach its listener.
 * The single-argument constructor binds against the window's decor view. unbind clears the
 * target's view fields and every listener; a second call throws IllegalStateException.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.SettingItemView;

/**
 * Binds PushMessageSettingActivity's views and its back, type, interval and time click handlers.
 */
public class PushMessageSettingActivity_ViewBinding implements Unbinder {
    private PushMessageSettingActivity target;
    private View backView;
    private View typeView;
    private View intervalView;
    private View timeView;

    @UiThread
    public PushMessageSettingActivity_ViewBinding(PushMessageSettingActivity target) {
        // Searching the decor view finds the activity's views only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushMessageSettingActivity_ViewBinding(final PushMessageSettingActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", Switch.class);
        // One lookup serves both the field and the click handler; findRequiredView fails with the
        // given description when the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.push_type_item, "field 'pushTypeItem' and method 'onClickPushMessageType'");
        target.pushTypeItem = Utils.castView(view, R.id.push_type_item, "field 'pushTypeItem'", SettingItemView.class);
        typeView = view;
        view.setOnClickListener(new PushTypeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.push_interval_item, "field 'pushIntervalItem' and method 'onClickPushInterval'");
        target.pushIntervalItem = Utils.castView(view, R.id.push_interval_item, "field 'pushIntervalItem'", SettingItemView.class);
        intervalView = view;
        view.setOnClickListener(new PushIntervalClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.push_time_item, "field 'pushTimeItem' and method 'onClickPushMessageTime'");
        target.pushTimeItem = Utils.castView(view, R.id.push_time_item, "field 'pushTimeItem'", SettingItemView.class);
        timeView = view;
        view.setOnClickListener(new PushMessageTimeClickListener(this, target));
        // The back icon has no field on the target, only a listener, so backView is the sole
        // reference kept for it.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        PushMessageSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind reaches the exception above instead of
        // clearing fields again.
        this.target = null;

        target.title = null;
        target.pushSwitch = null;
        target.pushTypeItem = null;
        target.pushIntervalItem = null;
        target.pushTimeItem = null;

        typeView.setOnClickListener(null);
        typeView = null;
        intervalView.setOnClickListener(null);
        intervalView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
