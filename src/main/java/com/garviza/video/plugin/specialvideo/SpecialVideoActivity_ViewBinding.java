/*
 * Two constructors feed one binding path: the one-argument form searches the activity's window
 * decor view, the other searches a root the caller supplies. Four layout views go into activity
 * fields, and the three clickable views are kept privately so unbind() can detach their listeners.
 * unbind() works only once and leaves the bound activity fields null.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/** Binds SpecialVideoActivity's video area, no-network tip and AI tip, and their retry, open and skip clicks. */
public class SpecialVideoActivity_ViewBinding implements Unbinder {
    private SpecialVideoActivity target;

    private View viewTvNoNetTip;
    private View viewTvOpenAi;
    private View viewTvSkipAi;

    @UiThread
    public SpecialVideoActivity_ViewBinding(SpecialVideoActivity target) {
        // The decor view holds the whole window tree, so setContentView must already have run;
        // otherwise the required lookups throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialVideoActivity_ViewBinding(final SpecialVideoActivity target, View source) {
        this.target = target;

        target.videoMainRl = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'videoMainRl'", RelativeLayout.class);
        target.noNetRl = Utils.findRequiredViewAsType(source, R.id.no_net_tip_rl, "field 'noNetRl'", RelativeLayout.class);
        target.specialVideoLayout = Utils.findRequiredViewAsType(source, R.id.special_video_layout, "field 'specialVideoLayout'", LinearLayout.class);
        target.aiTipRl = Utils.findRequiredViewAsType(source, R.id.ai_tip_rl, "field 'aiTipRl'", RelativeLayout.class);
        // The view is looked up untyped first, so the same View can be cast into tvRetry and also
        // kept in viewTvNoNetTip for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_no_net_tip, "field 'tvRetry' and method 'onClickRetry'");
        target.tvRetry = Utils.castView(view, R.id.tv_no_net_tip, "field 'tvRetry'", TextView.class);
        viewTvNoNetTip = view;
        view.setOnClickListener(new RetryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_open_ai, "method 'onClickOpenAi'");
        viewTvOpenAi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOpenAi();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_ai, "method 'onClickSkipAi'");
        viewTvSkipAi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSkipAi();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialVideoActivity target = this.target;
        // A second unbind() throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoMainRl = null;
        target.tvRetry = null;
        target.noNetRl = null;
        target.specialVideoLayout = null;
        target.aiTipRl = null;

        // Listeners are removed through the private view references, because tvRetry was just
        // nulled and the two AI views never had activity fields.
        viewTvNoNetTip.setOnClickListener(null);
        viewTvNoNetTip = null;
        viewTvOpenAi.setOnClickListener(null);
        viewTvOpenAi = null;
        viewTvSkipAi.setOnClickListener(null);
        viewTvSkipAi = null;
    }
}
