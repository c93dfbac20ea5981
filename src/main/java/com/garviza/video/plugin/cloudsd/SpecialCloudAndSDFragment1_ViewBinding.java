/*
 * Binds the playback fragment's player box, controls, date list and time axis by id under the
 * given view, hooks its click handlers, and unbind undoes this. The stop button gets a debouncing
 * listener that calls onClickStopVideo. Full screen, mute, record and screenshot each have a
 * portrait button and a landscape button, and both get the same kind of listener. unbind nulls the
 * fields and removes the listeners of the five views it keeps.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.zendanor.timeaxisview.VideoTimeAxisView;

public class SpecialCloudAndSDFragment1_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a second unbind then throws.
   */
  private SpecialCloudAndSDFragment1 target;

  /**
   * The five stored views are the ones unbind detaches listeners from.
   */
  private View viewStopVideo;

  private View viewFullScreen;

  private View viewMute;

  private View viewRecord;

  private View viewScreenShot;

  @UiThread
  public SpecialCloudAndSDFragment1_ViewBinding(final SpecialCloudAndSDFragment1 target, View source) {
    // Unlike the activity binding, this one takes no constructor without a view: the caller passes
    // the fragment's inflated root.
    this.target = target;

    View view;
    // A required view missing under source makes the lookup throw, and the quoted text names the
    // field.
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'playerContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_stop_video, "field 'btnStopVideo' and method 'onClickStopVideo'");
    target.btnStopVideo = Utils.castView(view, R.id.btn_stop_video, "field 'btnStopVideo'", ImageView.class);
    viewStopVideo = view;
    // Debouncing keeps rapid repeat taps from toggling play and stop more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStopVideo();
      }
    });
    // These two bars are plain View fields; showControls toggles which one is visible.
    target.rlPortraitCmd = Utils.findRequiredView(source, R.id.rl_portrait_cmd, "field 'rlPortraitCmd'");
    target.rlLandVideoCmd = Utils.findRequiredView(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'");
    target.watchEndPromptOpen = Utils.findRequiredView(source, R.id.watch_end_prompt_open, "field 'watchEndPromptOpen'");
    target.watchEndPromptOpenH = Utils.findRequiredView(source, R.id.watch_end_prompt_open_h, "field 'watchEndPromptOpenH'");
    target.dataImageView = Utils.findRequiredViewAsType(source, R.id.data_image_view, "field 'dataImageView'", ImageView.class);
    target.dateList = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'dateList'", RecyclerView.class);
    target.timeAxisView = Utils.findRequiredViewAsType(source, R.id.time_axis_view, "field 'timeAxisView'", VideoTimeAxisView.class);
    target.recordStateView = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'recordStateView'", TextView.class);
    // This view is bound only for its click, and no field of the fragment receives it.
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'onClickFullScreen'");
    viewFullScreen = view;
    // The listener gets both this binding and the fragment.
    view.setOnClickListener(new FullScreenClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_mute, "method 'onClickMute'");
    viewMute = view;
    view.setOnClickListener(new MuteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClickRecord'");
    viewRecord = view;
    view.setOnClickListener(new RecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_screenshot, "method 'onClickScreenShot'");
    viewScreenShot = view;
    view.setOnClickListener(new ScreenShotClickListener(this, target));
    // The landscape buttons get new listeners of the same kinds and are not stored in fields.
    Utils.findRequiredView(source, R.id.iv_land_full_screen, "method 'onClickFullScreen'").setOnClickListener(new FullScreenClickListener(this, target));
    Utils.findRequiredView(source, R.id.iv_land_mute, "method 'onClickMute'").setOnClickListener(new MuteClickListener(this, target));
    Utils.findRequiredView(source, R.id.iv_land_record, "method 'onClickRecord'").setOnClickListener(new RecordClickListener(this, target));
    Utils.findRequiredView(source, R.id.iv_land_screenshot, "method 'onClickScreenShot'").setOnClickListener(new ScreenShotClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCloudAndSDFragment1 target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
    target.btnStopVideo = null;
    target.rlPortraitCmd = null;
    target.rlLandVideoCmd = null;
    target.watchEndPromptOpen = null;
    target.watchEndPromptOpenH = null;
    target.dataImageView = null;
    target.dateList = null;
    target.timeAxisView = null;
    target.recordStateView = null;

    // Each stored view loses its listener, which also drops the reference that listener holds to
    // the fragment.
    viewStopVideo.setOnClickListener(null);
    viewStopVideo = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewScreenShot.setOnClickListener(null);
    viewScreenShot = null;
  }
}
