/*
 * Looks up the fragment's views by id in the source layout, stores them in the fragment's fields,
 * and attaches debounced click handlers that call the fragment's methods. The constructor must run
 * on the UI thread once the fragment's view exists. unbind undoes this by clearing every bound
 * field and removing the four click listeners, and a second call throws. Both cloud buttons route
 * to the same onClickToCloudJump method, and neither of them is stored on the fragment.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.zendanor.timeaxisview.VideoTimeAxisView;

public class SpecialCloudAndSDFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SpecialCloudAndSDFragment2 target;

  /**
   * Kept so that unbind can remove the listener from this exact view, since the fragment's own
   * ivSdError field is cleared separately.
   */
  private View viewSdError;

  private View viewSdRetry;

  private View viewCloudAuthorizeOpen;

  private View viewCloudOpen;

  @UiThread
  public SpecialCloudAndSDFragment2_ViewBinding(final SpecialCloudAndSDFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // and the quoted text names the field in that error.
    target.timeAxisView = Utils.findRequiredViewAsType(source, R.id.time_aixs_view, "field 'timeAxisView'", VideoTimeAxisView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.alertMsgTagList = Utils.findRequiredViewAsType(source, R.id.alertMsgTagList, "field 'alertMsgTagList'", RecyclerView.class);
    target.noSdRl = Utils.findRequiredViewAsType(source, R.id.nosd_rl, "field 'noSdRl'", RelativeLayout.class);
    target.mImgSdState = Utils.findRequiredViewAsType(source, R.id.img_sd_state, "field 'mImgSdState'", ImageView.class);
    target.mTvSdState = Utils.findRequiredViewAsType(source, R.id.tv_sd_state, "field 'mTvSdState'", TextView.class);
    target.mTvNothingHappend = Utils.findRequiredViewAsType(source, R.id.tv_nothing_happend, "field 'mTvNothingHappend'", TextView.class);
    // The view is found once and then cast, because the same view both fills a field and receives
    // a click handler. The description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_sd_error, "field 'ivSdError' and method 'onClickSdErrorDetail'");
    target.ivSdError = Utils.castView(view, R.id.iv_sd_error, "field 'ivSdError'", LinearLayout.class);
    viewSdError = view;
    // A DebouncingOnClickListener ignores a click that follows another one too quickly, so a
    // double tap runs onClickSdErrorDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSdErrorDetail();
      }
    });
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_apng_view, "field 'loadingImg'", ImageView.class);
    target.interceptTouchEventRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_offline_or_sleep, "field 'interceptTouchEventRelativeLayout'", InterceptTouchEventRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sd_retry_rl, "field 'rlSdcardRetry' and method 'onClickSdCardRetry'");
    target.rlSdcardRetry = Utils.castView(view, R.id.sd_retry_rl, "field 'rlSdcardRetry'", RelativeLayout.class);
    viewSdRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSdCardRetry();
      }
    });
    target.mTvSdRetryTip = Utils.findRequiredViewAsType(source, R.id.sd_retry_tip, "field 'mTvSdRetryTip'", TextView.class);
    target.cloudNotOpenRl = Utils.findRequiredViewAsType(source, R.id.notOpenCloud_rl, "field 'cloudNotOpenRl'", RelativeLayout.class);
    target.mTvSDCardStateTips = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvSDCardStateTips'", TextView.class);
    // This view gets only a click handler and no fragment field, so viewCloudAuthorizeOpen is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.cloudauthorize_open, "method 'onClickToCloudJump'");
    viewCloudAuthorizeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToCloudJump();
      }
    });
    // This view uses the same handler as cloudauthorize_open, so both buttons call
    // onClickToCloudJump.
    view = Utils.findRequiredView(source, R.id.cloud_open, "method 'onClickToCloudJump'");
    viewCloudOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToCloudJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is nulled, so a repeated call fails at the check
    // below.
    SpecialCloudAndSDFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeAxisView = null;
    target.mEmptyView = null;
    target.alertMsgTagList = null;
    target.noSdRl = null;
    target.mImgSdState = null;
    target.mTvSdState = null;
    target.mTvNothingHappend = null;
    target.ivSdError = null;
    target.llLoadingView = null;
    target.loadingImg = null;
    target.interceptTouchEventRelativeLayout = null;
    target.rlSdcardRetry = null;
    target.mTvSdRetryTip = null;
    target.cloudNotOpenRl = null;
    target.mTvSDCardStateTips = null;

    // The listeners are detached before the references are dropped. Each anonymous listener
    // captures the fragment, so a view that outlives the binding would otherwise keep the fragment
    // reachable.
    viewSdError.setOnClickListener(null);
    viewSdError = null;
    viewSdRetry.setOnClickListener(null);
    viewSdRetry = null;
    viewCloudAuthorizeOpen.setOnClickListener(null);
    viewCloudAuthorizeOpen = null;
    viewCloudOpen.setOnClickListener(null);
    viewCloudOpen = null;
  }
}
