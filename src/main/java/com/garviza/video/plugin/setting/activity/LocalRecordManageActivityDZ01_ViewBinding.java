/*
 * Binds LocalRecordManageActivityDZ01's views. The constructor looks up each required ID under a
 * root view, checks its type and writes it into the activity's field. It also attaches three click
 * listeners, each holding this binding and the activity, and keeps those three views so unbind can
 * detach them. unbind may run only once: it clears the activity reference, nulls every bound field
 * and removes the listeners.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.CircleProgress;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;

public class LocalRecordManageActivityDZ01_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets it serve as the already-unbound flag.
     */
    private LocalRecordManageActivityDZ01 target;
    /**
     * The three clickable views are kept only so unbind can clear their listeners.
     */
    private View localRlView;
    private View backView;
    private View formatSdView;


    @UiThread
    public LocalRecordManageActivityDZ01_ViewBinding(LocalRecordManageActivityDZ01 target) {
        // Uses the activity window's decor view as the search root, so IDs are found anywhere in
        // the window.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public LocalRecordManageActivityDZ01_ViewBinding(final LocalRecordManageActivityDZ01 target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws, naming the field, if the ID is absent or the
        // view has another type. A layout change therefore fails here rather than as a later null
        // field.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
        target.mUsedSpaceText = Utils.findRequiredViewAsType(source, R.id.used_space_text, "field 'mUsedSpaceText'", TextView.class);
        target.localRecordReload = Utils.findRequiredViewAsType(source, R.id.reload_local_record, "field 'localRecordReload'", TextView.class);
        target.localRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_local_record, "field 'localRecordTv'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgress.class);
        target.localRecord = Utils.findRequiredViewAsType(source, R.id.toggle_local_record, "field 'localRecord'", Switch.class);
        target.localRecordProgress = Utils.findRequiredViewAsType(source, R.id.progress_local_record, "field 'localRecordProgress'", HMLoadingAnimView.class);
        // One lookup serves both a field and a click handler, so the description string names both
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.local_record_rl, "field 'localRl' and method 'onClickPlan'");
        // Casts the view already found instead of searching a second time.
        target.localRl = Utils.castView(view, R.id.local_record_rl, "field 'localRl'", RelativeLayout.class);
        localRlView = view;
        view.setOnClickListener(new LocalRecordDZ01PlanClickListener(this,target));
        target.mNoSdCardLayout = Utils.findRequiredViewAsType(source, R.id.no_sd_card_rl, "field 'mNoSdCardLayout'", RelativeLayout.class);
        target.mSdCardStatusLayout = Utils.findRequiredViewAsType(source, R.id.sd_status_ll, "field 'mSdCardStatusLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new LocalRecordDZ01BackClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.format_sd_btn, "method 'onClickFormatSd'");
        formatSdView = view;
        view.setOnClickListener(new LocalRecordDZ01FormatSdClickListener(this,target));
    }

    @CallSuper
    @Override
    public void unbind() {
        LocalRecordManageActivityDZ01 target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the binding stops referencing the activity.
        this.target = null;

        target.title = null;
        target.mProgressText = null;
        target.mUsedSpaceText = null;
        target.localRecordReload = null;
        target.localRecordTv = null;
        target.mProgress = null;
        target.localRecord = null;
        target.localRecordProgress = null;
        target.localRl = null;
        target.mNoSdCardLayout = null;
        target.mSdCardStatusLayout = null;

        // The stored views are non-null here because the constructor would have thrown had any
        // lookup failed. Removing the listeners drops the views' references to objects holding the
        // activity.
        localRlView.setOnClickListener(null);
        localRlView = null;
        backView.setOnClickListener(null);
        backView = null;
        formatSdView.setOnClickListener(null);
        formatSdView = null;
    }
}
