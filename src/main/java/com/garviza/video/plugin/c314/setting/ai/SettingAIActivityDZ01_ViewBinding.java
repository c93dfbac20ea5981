/*
 * Connects the activity's annotated fields and click handlers to views in its layout, as
 * ButterKnife's generated bindings do. The constructor finds each required view by id, checks its
 * type, stores it in the target's field, and gives clickable views a debouncing listener that
 * calls the matching handler. Each clickable view is also kept in a field here. unbind undoes this
 * by clearing the target's fields, removing each listener and dropping the stored views, and it
 * may run only once.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;

public class SettingAIActivityDZ01_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private SettingAIActivityDZ01 target;

    /**
     * Only views that received a click listener are stored, so unbind can detach them. Views that
     * are only assigned to fields are not kept here.
     */
    private View humanDectonReloadView;

    private View motionTrackReloadView;

    private View babyDectonReloadView;

    private View timingCruiseView;

    private View backView;

    private View lockHomeView;

    private View msgPushView;

    private View physicsMoveView;

    private View securitySoundView;

    @UiThread
    public SettingAIActivityDZ01_ViewBinding(SettingAIActivityDZ01 target) {
        // Searches from the window's decor view, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingAIActivityDZ01_ViewBinding(final SettingAIActivityDZ01 target, View source) {
        this.target = target;

        // Reused for every clickable view. It is fetched untyped and then cast only when the
        // target also keeps it in a field, while the back, lock-home, push, motion and sound rows
        // are click-only.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type.
        // The quoted text names the field in that error message.
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        target.humanDectonProgress = Utils.findRequiredViewAsType(source, R.id.huamna_decton_progress, "field 'humanDectonProgress'", HMLoadingAnimView.class);
        target.humanMoveToggle = Utils.findRequiredViewAsType(source, R.id.human_move_recognize, "field 'humanMoveToggle'", Switch.class);
        view = Utils.findRequiredView(source, R.id.huamna_decton_reload, "field 'humanDectonReload' and method 'onHumanDectonReload'");
        target.humanDectonReload = Utils.castView(view, R.id.huamna_decton_reload, "field 'humanDectonReload'", TextView.class);
        humanDectonReloadView = view;
        // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a quick
        // double tap on a reload starts one query rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHumanDectonReload();
            }
        });
        target.motionTrackProgress = Utils.findRequiredViewAsType(source, R.id.motion_track_progress, "field 'motionTrackProgress'", HMLoadingAnimView.class);
        target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", Switch.class);
        view = Utils.findRequiredView(source, R.id.motion_track_reload, "field 'motionTrackfaceReload' and method 'onMotionTRrackReload'");
        target.motionTrackfaceReload = Utils.castView(view, R.id.motion_track_reload, "field 'motionTrackfaceReload'", TextView.class);
        motionTrackReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMotionTRrackReload();
            }
        });
        target.babyDectonProgress = Utils.findRequiredViewAsType(source, R.id.baby_decton_progress, "field 'babyDectonProgress'", HMLoadingAnimView.class);
        target.babyCryTrackStb = Utils.findRequiredViewAsType(source, R.id.toggle_baby_cry, "field 'babyCryTrackStb'", Switch.class);
        view = Utils.findRequiredView(source, R.id.baby_decton_reload, "field 'babyDectonReload' and method 'onBabyCryReload'");
        target.babyDectonReload = Utils.castView(view, R.id.baby_decton_reload, "field 'babyDectonReload'", TextView.class);
        babyDectonReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBabyCryReload();
            }
        });
        target.motionTv = Utils.findRequiredViewAsType(source, R.id.physics_move_tv, "field 'motionTv'", TextView.class);
        target.soundTv = Utils.findRequiredViewAsType(source, R.id.security_sound_tv, "field 'soundTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.timing_cruise_rl, "field 'timingCruiseRl' and method 'onClickCruise'");
        target.timingCruiseRl = Utils.castView(view, R.id.timing_cruise_rl, "field 'timingCruiseRl'", RelativeLayout.class);
        timingCruiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCruise();
            }
        });
        target.txtCruiseDesc = Utils.findRequiredViewAsType(source, R.id.txt_cruise_desc, "field 'txtCruiseDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_home_manage_rl, "method 'onLockHome'");
        lockHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLockHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_push_rl, "method 'onLockMsgPsuh'");
        msgPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLockMsgPsuh();
            }
        });
        view = Utils.findRequiredView(source, R.id.physics_move_rl, "method 'onClickMotion'");
        physicsMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.security_sound_rl, "method 'onClickSound'");
        securitySoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSound();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingAIActivityDZ01 target = this.target;
        // The target is cleared before anything else, so a repeated call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity throws NullPointerException instead
        // of touching views from the old layout.
        target.msgTitle = null;
        target.humanDectonProgress = null;
        target.humanMoveToggle = null;
        target.humanDectonReload = null;
        target.motionTrackProgress = null;
        target.motionTrackStb = null;
        target.motionTrackfaceReload = null;
        target.babyDectonProgress = null;
        target.babyCryTrackStb = null;
        target.babyDectonReload = null;
        target.motionTv = null;
        target.soundTv = null;
        target.timingCruiseRl = null;
        target.txtCruiseDesc = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        humanDectonReloadView.setOnClickListener(null);
        humanDectonReloadView = null;
        motionTrackReloadView.setOnClickListener(null);
        motionTrackReloadView = null;
        babyDectonReloadView.setOnClickListener(null);
        babyDectonReloadView = null;
        timingCruiseView.setOnClickListener(null);
        timingCruiseView = null;
        backView.setOnClickListener(null);
        backView = null;
        lockHomeView.setOnClickListener(null);
        lockHomeView = null;
        msgPushView.setOnClickListener(null);
        msgPushView = null;
        physicsMoveView.setOnClickListener(null);
        physicsMoveView = null;
        securitySoundView.setOnClickListener(null);
        securitySoundView = null;
    }
}
