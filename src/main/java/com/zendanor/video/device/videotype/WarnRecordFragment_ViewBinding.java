/*
 * Fills the fragment's view fields and click handlers from its inflated layout, so the constructor
 * must run before the fragment reads any of those fields. Views that carry a click handler are
 * also kept in this class's own fields, because unbind must later detach each listener. Both mute
 * buttons call onClickMute. The two record buttons share onClickRecord, and the two screenshot
 * buttons share onClickScreenShot, with the clicked view passed so the handler can tell which one
 * was pressed. After unbind every bound field is null, and a second unbind throws.
 */
package com.zendanor.video.device.videotype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Binds WarnRecordFragment to fragment_msg_record_video: the constructor looks up each view in
 * source, stores it in a target field and wires the click handlers; unbind() reverses all of it.
 */
public class WarnRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private WarnRecordFragment target;
    /**
     * One field per clickable view, including views that have no fragment field (back, fullscreen,
     * mobile play), so unbind can reach every listener it set.
     */
    private View viewBtnMute;
    private View viewIconLandMute;
    private View viewBtnLandBack;
    private View viewRlScreenshot;
    private View viewBtnFullscreen;
    private View viewBtnRecordBg;
    private View viewIconLandRecord;
    private View viewTvLocalfile;
    private View viewBtnScreenshotBg;
    private View viewIconLandScreenshot;
    private View viewImgCancleNotify;
    private View viewIvItemAuto;
    private View viewMobilePlay;

    /**
     * Must run on the main thread, since it reads views and attaches listeners to them.
     */
    @UiThread
    public WarnRecordFragment_ViewBinding(final WarnRecordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing from source, using
        // the quoted description in the message, so a layout change that drops an id fails here
        // rather than later with a null field.
        target.rlVideoTop = Utils.findRequiredView(source, R.id.rl_video_top, "field 'rlVideoTop'");
        // Also checks the view's class and throws if it is not a RelativeLayout; the layout id
        // here is vertical_cmd_rl, not a name matching the field.
        target.rlVideoBottom1 = Utils.findRequiredViewAsType(source, R.id.vertical_cmd_rl, "field 'rlVideoBottom1'", RelativeLayout.class);
        target.rlVideoBottom2 = Utils.findRequiredView(source, R.id.rl_video_bottom_2, "field 'rlVideoBottom2'");
        target.ivScreenShotPerview = Utils.findRequiredViewAsType(source, R.id.iv_screenshot_preview, "field 'ivScreenShotPerview'", ImageView.class);
        target.imgRecord = Utils.findRequiredViewAsType(source, R.id.record_play, "field 'imgRecord'", ImageView.class);
        target.tvLandRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.cloudSDVideoRl = Utils.findRequiredViewAsType(source, R.id.cloud_sd_video_rl, "field 'cloudSDVideoRl'", RelativeLayout.class);
        target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
        target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
        target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
        target.mobilePlayControlLayout = Utils.findRequiredViewAsType(source, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout'", LinearLayout.class);
        target.noCloudStub = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_stub, "field 'noCloudStub'", RelativeLayout.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_msg_pic, "field 'mPhotoView'", PhotoView.class);
        target.rlLandVideoCmd = Utils.findRequiredViewAsType(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
        target.rlLandTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
        target.videoPlayerPluginLayout = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'videoPlayerPluginLayout'", RelativeLayout.class);
        // The view is looked up once, cast into the fragment's field and kept in viewBtnMute so
        // unbind can drop its listener.
        view = Utils.findRequiredView(source, R.id.btn_mute, "field 'ivMuteBtn' and method 'onClickMute'");
        target.ivMuteBtn = Utils.castView(view, R.id.btn_mute, "field 'ivMuteBtn'", ImageView.class);
        viewBtnMute = view;
        // Butterknife's debouncing ignores further clicks until the main thread has run the
        // re-enable it posts, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures target, so the view keeps a reference to the
                // fragment until unbind clears it.
                target.onClickMute();
            }
        });
        // The landscape mute icon shares onClickMute with the portrait button.
        view = Utils.findRequiredView(source, R.id.icon_land_mute, "field 'icLandMute' and method 'onClickMute'");
        target.icLandMute = Utils.castView(view, R.id.icon_land_mute, "field 'icLandMute'", ImageView.class);
        viewIconLandMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMute();
            }
        });
        // Only a handler is bound here; the view is kept solely in viewBtnLandBack.
        view = Utils.findRequiredView(source, R.id.btn_land_back, "method 'onClickBack'");
        viewBtnLandBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        // The screenshot preview area is both a field and a click target for onClickShotImage.
        view = Utils.findRequiredView(source, R.id.rl_screenshot, "field 'screenshotRl' and method 'onClickShotImage'");
        target.screenshotRl = Utils.castView(view, R.id.rl_screenshot, "field 'screenshotRl'", RelativeLayout.class);
        viewRlScreenshot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShotImage();
            }
        });
        // Fullscreen has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_fullscreen, "method 'onClickFullScreen'");
        viewBtnFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFullScreen();
            }
        });
        // The portrait record button passes the clicked view, which lets onClickRecord tell it
        // from the landscape icon.
        view = Utils.findRequiredView(source, R.id.btn_record_bg, "field 'ivRecordBtn' and method 'onClickRecord'");
        target.ivRecordBtn = Utils.castView(view, R.id.btn_record_bg, "field 'ivRecordBtn'", ImageView.class);
        viewBtnRecordBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRecord(clickedView);
            }
        });
        // The landscape record icon uses the same onClickRecord as the portrait button.
        view = Utils.findRequiredView(source, R.id.icon_land_record, "field 'ivLandRecordBtn' and method 'onClickRecord'");
        target.ivLandRecordBtn = Utils.castView(view, R.id.icon_land_record, "field 'ivLandRecordBtn'", ImageView.class);
        viewIconLandRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRecord(clickedView);
            }
        });
        // Tapping the local-file text calls onClickLocalFile.
        view = Utils.findRequiredView(source, R.id.tv_localfile, "field 'tvLocalFile' and method 'onClickLocalFile'");
        target.tvLocalFile = Utils.castView(view, R.id.tv_localfile, "field 'tvLocalFile'", TextView.class);
        viewTvLocalfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickLocalFile();
            }
        });
        // As with recording, the screenshot handler receives the clicked view, so it can tell the
        // portrait button from the landscape icon.
        view = Utils.findRequiredView(source, R.id.btn_screenshot_bg, "field 'ivScreenshotBtn' and method 'onClickScreenShot'");
        target.ivScreenshotBtn = Utils.castView(view, R.id.btn_screenshot_bg, "field 'ivScreenshotBtn'", ImageView.class);
        viewBtnScreenshotBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickScreenShot(clickedView);
            }
        });
        // The landscape screenshot icon shares onClickScreenShot with the portrait button.
        view = Utils.findRequiredView(source, R.id.icon_land_screenshot, "field 'ivLandScreenshotBtn' and method 'onClickScreenShot'");
        target.ivLandScreenshotBtn = Utils.castView(view, R.id.icon_land_screenshot, "field 'ivLandScreenshotBtn'", ImageView.class);
        viewIconLandScreenshot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickScreenShot(clickedView);
            }
        });
        // The close icon on the mobile-data tip calls onClickCancleNotify.
        view = Utils.findRequiredView(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip' and method 'onClickCancleNotify'");
        target.imgCanleMobieTip = Utils.castView(view, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
        viewImgCancleNotify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancleNotify();
            }
        });
        // The auto-play item is both a field and the target of onClickAutoPlay.
        view = Utils.findRequiredView(source, R.id.iv_item_auto, "field 'ivAuto' and method 'onClickAutoPlay'");
        target.ivAuto = Utils.castView(view, R.id.iv_item_auto, "field 'ivAuto'", ImageView.class);
        viewIvItemAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAutoPlay();
            }
        });
        // mobile_play has no field; the handler is called by its name as declared,
        // OnClickMobilePlay.
        view = Utils.findRequiredView(source, R.id.mobile_play, "method 'OnClickMobilePlay'");
        viewMobilePlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickMobilePlay();
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        WarnRecordFragment target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        // Nulling every bound field leaves the fragment holding no views once its layout is gone.
        target.rlVideoTop = null;
        target.rlVideoBottom1 = null;
        target.rlVideoBottom2 = null;
        target.screenshotRl = null;
        target.ivScreenShotPerview = null;
        target.ivMuteBtn = null;
        target.ivScreenshotBtn = null;
        target.imgRecord = null;
        target.icLandMute = null;
        target.ivLandScreenshotBtn = null;
        target.tvLandRecordTime = null;
        target.tvRecordTime = null;
        target.ivRecordBtn = null;
        target.cloudSDVideoRl = null;
        target.ivLandRecordBtn = null;
        target.mobileTipRl = null;
        target.tvNowTime = null;
        target.tvMobileTip = null;
        target.tvLocalFile = null;
        target.mobilePlayControlLayout = null;
        target.ivAuto = null;
        target.noCloudStub = null;
        target.mPhotoView = null;
        target.imgCanleMobieTip = null;
        target.rlLandVideoCmd = null;
        target.rlLandTitleBar = null;
        target.videoPlayerPluginLayout = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // the captured fragment reachable through the anonymous listener.
        viewBtnMute.setOnClickListener(null);
        viewBtnMute = null;
        viewIconLandMute.setOnClickListener(null);
        viewIconLandMute = null;
        viewBtnLandBack.setOnClickListener(null);
        viewBtnLandBack = null;
        viewRlScreenshot.setOnClickListener(null);
        viewRlScreenshot = null;
        viewBtnFullscreen.setOnClickListener(null);
        viewBtnFullscreen = null;
        viewBtnRecordBg.setOnClickListener(null);
        viewBtnRecordBg = null;
        viewIconLandRecord.setOnClickListener(null);
        viewIconLandRecord = null;
        viewTvLocalfile.setOnClickListener(null);
        viewTvLocalfile = null;
        viewBtnScreenshotBg.setOnClickListener(null);
        viewBtnScreenshotBg = null;
        viewIconLandScreenshot.setOnClickListener(null);
        viewIconLandScreenshot = null;
        viewImgCancleNotify.setOnClickListener(null);
        viewImgCancleNotify = null;
        viewIvItemAuto.setOnClickListener(null);
        viewIvItemAuto = null;
        viewMobilePlay.setOnClickListener(null);
        viewMobilePlay = null;
    }
}
