/*
 * Binds LocalRecordManageActivity's views under a root view and writes each one into the
 * activity's field after a type check. The format button and back control get click listeners that
 * hold this binding and the activity, and those two views are kept for unbind. unbind may run
 * once: it nulls the activity reference and every bound field, then removes both listeners.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class LocalRecordManageActivity_ViewBinding implements Unbinder {
    private LocalRecordManageActivity target;
    private View formatSdView;
    private View backView;

    @UiThread
    public LocalRecordManageActivity_ViewBinding(LocalRecordManageActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalRecordManageActivity_ViewBinding(final LocalRecordManageActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.mUsedSpaceText = Utils.findRequiredViewAsType(source, R.id.used_space_text, "field 'mUsedSpaceText'", TextView.class);
        // The format button is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.format_sd_btn, "field 'mFormatSdButton' and method 'onClickFormatSd'");
        target.mFormatSdButton = Utils.castView(view, R.id.format_sd_btn, "field 'mFormatSdButton'", Button.class);
        formatSdView = view;
        view.setOnClickListener(new LocalRecordFormatSdClickListener(this,target));
        // Any missing or wrongly typed view makes these lookups throw, with the field named in the
        // message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.mNoSdCardLayout = Utils.findRequiredViewAsType(source, R.id.no_sd_card_layout, "field 'mNoSdCardLayout'", ConstraintLayout.class);
        target.mLoadingFailedLayout = Utils.findRequiredViewAsType(source, R.id.loading_failed_layout, "field 'mLoadingFailedLayout'", ConstraintLayout.class);
        target.mSdCardStatusLayout = Utils.findRequiredViewAsType(source, R.id.sd_status_ll, "field 'mSdCardStatusLayout'", LinearLayout.class);
        // The back control is bound only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new LocalRecordBackClickListener(this,target));
    }

    @CallSuper
    @Override
    public void unbind() {
        LocalRecordManageActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first so that this binding no longer holds the activity.
        this.target = null;

        target.title = null;
        target.mUsedSpaceText = null;
        target.mFormatSdButton = null;
        target.progressBar = null;
        target.mNoSdCardLayout = null;
        target.mLoadingFailedLayout = null;
        target.mSdCardStatusLayout = null;

        // The listeners reference the activity, so they are removed from the views before the
        // views are released.
        formatSdView.setOnClickListener(null);
        formatSdView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
