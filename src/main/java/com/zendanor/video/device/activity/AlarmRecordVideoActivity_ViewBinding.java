/*
 * Binds AlarmRecordVideoActivity's back button and portrait title bar into its fields and gives
 * the button a debounced click that calls onClickBack. The binding keeps the activity and the
 * button so unbind can clear both fields and the listener; unbind may run only once.
 */
package com.zendanor.video.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/** Binds AlarmRecordVideoActivity's title bar and its back button; unbind() reverses it. */
public class AlarmRecordVideoActivity_ViewBinding implements Unbinder {
    private AlarmRecordVideoActivity target;

    private View viewBtnBack;

    @UiThread
    public AlarmRecordVideoActivity_ViewBinding(AlarmRecordVideoActivity target) {
        // Without a given source view, the views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmRecordVideoActivity_ViewBinding(final AlarmRecordVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found; the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'ivBackBtn' and method 'onClickBack'");
        target.ivBackBtn = Utils.castView(view, R.id.btn_back, "field 'ivBackBtn'", ImageView.class);
        // Kept so unbind can remove the click listener.
        viewBtnBack = view;
        // The debouncing listener ignores clicks that come too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        target.rlPortraitTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_portrait_title_bar, "field 'rlPortraitTitleBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmRecordVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind fails on the check above.
        this.target = null;

        target.ivBackBtn = null;
        target.rlPortraitTitleBar = null;

        // Removing the listener drops the button's hold on the activity through the click handler.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
