/*
 * Binds LocalSDRecordManageActivity's views under a root view, type-checking each required ID and
 * writing it into the activity's field. The format button and back control get click listeners
 * that hold this binding and the activity, and those two views are kept so unbind can detach them.
 * unbind may run only once: it clears the activity reference, every bound field including the two
 * no-card texts, and both listeners.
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

public class LocalSDRecordManageActivity_ViewBinding implements Unbinder {
    private LocalSDRecordManageActivity target;
    private View formatSdView;
    private View backView;

    @UiThread
    public LocalSDRecordManageActivity_ViewBinding(LocalSDRecordManageActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalSDRecordManageActivity_ViewBinding(final LocalSDRecordManageActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.mUsedSpaceText = Utils.findRequiredViewAsType(source, R.id.used_space_text, "field 'mUsedSpaceText'", TextView.class);
        // The format button is both a field and a click target, so it is looked up once and cast
        // afterwards.
        View view = Utils.findRequiredView(source, R.id.format_sd_btn, "field 'mFormatSdButton' and method 'onClickFormatSd'");
        target.mFormatSdButton = Utils.castView(view, R.id.format_sd_btn, "field 'mFormatSdButton'", Button.class);
        formatSdView = view;
        view.setOnClickListener(new LocalSDFormatSdClickListener(this, target));
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.mNoSdCardLayout = Utils.findRequiredViewAsType(source, R.id.no_sd_card_layout, "field 'mNoSdCardLayout'", ConstraintLayout.class);
        target.mLoadingFailedLayout = Utils.findRequiredViewAsType(source, R.id.loading_failed_layout, "field 'mLoadingFailedLayout'", ConstraintLayout.class);
        target.mSdCardStatusLayout = Utils.findRequiredViewAsType(source, R.id.sd_status_ll, "field 'mSdCardStatusLayout'", LinearLayout.class);

        // showSdCardStatus writes these two texts for the NO_SDCARD state, and the lookups throw
        // if the layout lacks them.
        target.mTvNoSd = Utils.findRequiredViewAsType(source, R.id.tv_no_sd, "field 'mTvNoSd'", TextView.class);
        target.mTvNoSdHint = Utils.findRequiredViewAsType(source, R.id.tv_no_sd_hint, "field 'mTvNoSdHint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        // The back control is bound only for its click, so no activity field receives it.
        view.setOnClickListener(new LocalSDBackClickListener(this,target));

    }

    @CallSuper
    @Override
    public void unbind() {
        LocalSDRecordManageActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped before the fields are cleared so that this binding stops holding the activity.
        this.target = null;

        target.title = null;
        target.mUsedSpaceText = null;
        target.mFormatSdButton = null;
        target.progressBar = null;
        target.mNoSdCardLayout = null;
        target.mLoadingFailedLayout = null;
        target.mSdCardStatusLayout = null;
        // The activity's views can no longer be reached through these fields.
        target.mTvNoSd = null;
        target.mTvNoSdHint = null;

        // The listeners reference the activity, so they are removed before the views are released.
        formatSdView.setOnClickListener(null);
        formatSdView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
