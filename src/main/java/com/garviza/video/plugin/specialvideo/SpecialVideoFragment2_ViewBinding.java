/*
 * Butter Knife view binding for SpecialVideoFragment2. The constructor finds each required view in
 * the source layout, writes it into a fragment field and attaches a debounced click listener to
 * each clickable view. unbind reverses all of this. The fragment and the clickable views are kept
 * in this object so unbind can detach the listeners. The fragment fields are assigned directly
 * from this class, so they need package access or wider. Construction is marked for the UI thread,
 * and unbind may succeed only once per instance.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;
import com.garviza.video.plugin.c314.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.velravik.player.SPlayer;

public class SpecialVideoFragment2_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. It becomes null in unbind, which is how a second unbind
     * call is detected.
     */
    private SpecialVideoFragment2 target;
    /**
     * Each View field below keeps one clickable view so unbind can remove its listener.
     * rl_guard_jump is kept only here, since the fragment has no field for it.
     */
    private View viewRlCloudJump;
    private View viewIvCloud;
    private View viewIvSd;
    private View viewTvDay;
    private View viewIvDayRight;
    private View viewIvDayLeft;
    private View viewCaptureThumbRlVer;
    private View viewTvReturnToLiveFab;
    private View viewRlGuardJump;

    @UiThread
    public SpecialVideoFragment2_ViewBinding(final SpecialVideoFragment2 target, View source) {
        this.target = target;

        target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
        target.mPlayerControllerView = Utils.findRequiredViewAsType(source, R.id.player_controller_view, "field 'mPlayerControllerView'", PlayerControllerView.class);
        target.mFunctionControllerView = Utils.findRequiredViewAsType(source, R.id.function_controller_view, "field 'mFunctionControllerView'", FunctionControllerView.class);
        target.mPaneContainerView = Utils.findRequiredViewAsType(source, R.id.pane_container_view, "field 'mPaneContainerView'", PaneContainerView.class);
        target.llServiceAndGuard = Utils.findRequiredViewAsType(source, R.id.ll_service_and_guard, "field 'llServiceAndGuard'", LinearLayout.class);
        target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
        // Clickable views share this local: each is found once as a plain View, cast to the
        // fragment's field type, remembered for unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_cloud_jump, "field 'mRlCloudJump' and method 'onClickCloudJump'");
        target.mRlCloudJump = Utils.castView(view, R.id.rl_cloud_jump, "field 'mRlCloudJump'", RelativeLayout.class);
        viewRlCloudJump = view;
        // Each listener holds this binding and the target fragment, and on click calls a single
        // fragment method.
        view.setOnClickListener(new CloudJumpClickListener(this, target));
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mLlCloudSd = Utils.findRequiredViewAsType(source, R.id.ll_cloud_sd, "field 'mLlCloudSd'", LinearLayout.class);
        target.mRlShareNoPermission = Utils.findRequiredViewAsType(source, R.id.rl_share_no_permission, "field 'mRlShareNoPermission'", RelativeLayout.class);
        target.mIvGap = Utils.findRequiredViewAsType(source, R.id.iv_gap, "field 'mIvGap'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_cloud_sd, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_cloud, "field 'mIvCloud' and method 'switchCloudFragment'");
        target.mIvCloud = Utils.castView(view, R.id.iv_cloud, "field 'mIvCloud'", ImageView.class);
        viewIvCloud = view;
        view.setOnClickListener(new SwitchCloudClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_sd, "field 'mIvSd' and method 'switchSdFragment'");
        target.mIvSd = Utils.castView(view, R.id.iv_sd, "field 'mIvSd'", ImageView.class);
        viewIvSd = view;
        view.setOnClickListener(new SwitchSdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'mTvDay' and method 'pickDate'");
        target.mTvDay = Utils.castView(view, R.id.tv_day, "field 'mTvDay'", TextView.class);
        viewTvDay = view;
        view.setOnClickListener(new PickDateClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_day_right, "field 'mIvDayNext' and method 'pickDateNext'");
        target.mIvDayNext = Utils.castView(view, R.id.iv_day_right, "field 'mIvDayNext'", ImageView.class);
        viewIvDayRight = view;
        view.setOnClickListener(new PickDateNextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_day_left, "field 'mIvDayLast' and method 'pickDateLast'");
        target.mIvDayLast = Utils.castView(view, R.id.iv_day_left, "field 'mIvDayLast'", ImageView.class);
        viewIvDayLeft = view;
        view.setOnClickListener(new PickDateLastClickListener(this, target));
        target.mTvGuardHouse = Utils.findRequiredViewAsType(source, R.id.tv_guard_house, "field 'mTvGuardHouse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.capture_thumb_rl_ver, "field 'captureThumbRl' and method 'onClickCaptureThumbVer'");
        target.captureThumbRl = Utils.castView(view, R.id.capture_thumb_rl_ver, "field 'captureThumbRl'", RelativeLayout.class);
        viewCaptureThumbRlVer = view;
        view.setOnClickListener(new CaptureThumbVerClickListener(this, target));
        target.captureThumb = Utils.findRequiredViewAsType(source, R.id.capture_thumb_ver, "field 'captureThumb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_return_to_live_fab, "field 'tvReturnToLiveFab' and method 'onClickReturnToLive'");
        target.tvReturnToLiveFab = Utils.castView(view, R.id.tv_return_to_live_fab, "field 'tvReturnToLiveFab'", TextView.class);
        viewTvReturnToLiveFab = view;
        view.setOnClickListener(new ReturnToLiveClickListener(this, target));
        // This view is only a click target. It is remembered and given a listener but never stored
        // on the fragment, so unbind has no fragment field to clear for it.
        view = Utils.findRequiredView(source, R.id.rl_guard_jump, "method 'onClickGuardJump'");
        viewRlGuardJump = view;
        view.setOnClickListener(new GuardJumpClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialVideoFragment2 target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the other steps, so the instance counts as unbound even if a
        // later step throws.
        this.target = null;
        // Drops every fragment reference to the bound views, covering each field the constructor
        // assigned.
        target.splayer = null;
        target.mPlayerControllerView = null;
        target.mFunctionControllerView = null;
        target.mPaneContainerView = null;
        target.llServiceAndGuard = null;
        target.mViewCenter = null;
        target.mRlCloudJump = null;
        target.mRlBottom = null;
        target.mLlCloudSd = null;
        target.mRlShareNoPermission = null;
        target.mIvGap = null;
        target.mViewPager = null;
        target.mIvCloud = null;
        target.mIvSd = null;
        target.mTvDay = null;
        target.mIvDayNext = null;
        target.mIvDayLast = null;
        target.mTvGuardHouse = null;
        target.captureThumbRl = null;
        target.captureThumb = null;
        target.tvReturnToLiveFab = null;
        // Each listener is removed before its view reference is dropped, so clicks on a view that
        // is still alive no longer reach the fragment after unbinding.
        viewRlCloudJump.setOnClickListener(null);
        viewRlCloudJump = null;
        viewIvCloud.setOnClickListener(null);
        viewIvCloud = null;
        viewIvSd.setOnClickListener(null);
        viewIvSd = null;
        viewTvDay.setOnClickListener(null);
        viewTvDay = null;
        viewIvDayRight.setOnClickListener(null);
        viewIvDayRight = null;
        viewIvDayLeft.setOnClickListener(null);
        viewIvDayLeft = null;
        viewCaptureThumbRlVer.setOnClickListener(null);
        viewCaptureThumbRlVer = null;
        viewTvReturnToLiveFab.setOnClickListener(null);
        viewTvReturnToLiveFab = null;
        viewRlGuardJump.setOnClickListener(null);
        viewRlGuardJump = null;
    }
}
