/*
 * Holds the fragment plus one reference for each clickable view, so unbind() can later detach each
 * listener it installed. Plain fields are filled with findRequiredViewAsType, which looks a view
 * up and checks its type in one step. Clickable views are found with findRequiredView, cast into a
 * fragment field where they have one, and given either an anonymous DebouncingOnClickListener
 * calling one fragment method or a named listener class built from this binding and the fragment.
 * A missing or mistyped view throws during construction, and unbind() works only once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.widget.DragView;
import com.zendanor.video.widget.RockerView;

/**
 * Binds SpecialVideoFragment to its layout: the constructor looks up each view in source, stores
 * it in a target field and wires each click handler to its @OnClick method, and unbind() reverses
 * all of it.
 */
public class SpecialVideoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind() copies it to a local and clears it, and finding it
     * already null is how a repeated unbind() call is detected.
     */
    private SpecialVideoFragment target;
    /**
     * Each viewXxx field keeps the exact View a listener was set on, including views with no
     * fragment field such as mobile_play or btn_back. This lets unbind() detach listeners after
     * the fragment's own fields have been nulled.
     */
    private View viewMobilePlay;
    private View viewRlRecord;
    private View viewIconLandRecord;
    private View viewRlTalk;
    private View viewIconLandTalk;
    private View viewCaptureThumb;
    private View viewRlAddIr;
    private View viewImgAddPspClose;
    private View viewImgPspHelp;
    private View viewIvItemAuto;
    private View viewBtnLandBack;
    private View viewBtnBack;
    private View viewImgChangeOverall;
    private View viewImgChangePtzOverall;
    private View viewBtnCloseIr;
    private View viewBtnClosePsp;
    private View viewRlCruise;
    private View viewImgCloseDecorate;
    private View viewBtnIrDone;
    private View viewRlFace;
    private View viewFavoritePositionMenu;
    private View viewImgPspAdd;
    private View viewBtnFullscreen;
    private View viewRlHistory;
    private View viewRlIr;
    private View viewImgAddIrClose;
    private View viewImgAddIrDone;
    private View viewIrGuide;
    private View viewImgIrHelp;
    private View viewLandDirection;
    private View viewLandVideoQuality;
    private View viewRlPhoneFile;
    private View viewBtnNps;
    private View viewTvNpsLater;
    private View viewTvNpsNow;
    private View viewTvOpenDev;
    private View viewTvOpenTip;
    private View viewOverallFirstDraw;
    private View viewOverallDraw;
    private View viewImgAddPspDone;
    private View viewPspTip1;
    private View viewPspTip2;
    private View viewPspTip3;
    private View viewTvPspMostTip;
    private View viewRlScreenshot;
    private View viewIconLandScreenshot;
    private View viewBtnLandMoreCmd;
    private View viewBtnMoreCmd;
    private View viewSlideGuideLayout;
    private View viewBtnVideoQuality;
    private View viewBtnVoice;
    private View viewIconLandMute;
    private View viewBtnHuazhonghua;
    private View viewLandHuazhonghua;
    private View viewRlMsg;
    private View viewLayoutMobilePlayControl;
    private View viewPanoramaShadeRl;
    private View viewOfflineRetry;
    private View viewAddPspCover;
    private View viewLayoutSleep;

    /**
     * target is final because the anonymous DebouncingOnClickListener classes below capture it,
     * and each one holds the fragment until its listener is removed. Every id must exist beneath
     * source; otherwise findRequiredView throws IllegalStateException with a message that includes
     * the quoted description, such as "field 'tvScale'".
     */
    @UiThread
    public SpecialVideoFragment_ViewBinding(final SpecialVideoFragment target, View source) {
        this.target = target;

        // Views the fragment only reads come first. findRequiredViewAsType looks up the view and
        // checks its class in one step. A layout with a non-TextView at traffic_tv_land therefore
        // fails here, with a message naming LSTrafficTv, rather than with a ClassCastException
        // later.
        target.LSTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
        // addPspRl and addPspRl2 come from two different ids, and both must be present as
        // RelativeLayouts, as must add_ir_control.
        target.addIRRl = Utils.findRequiredViewAsType(source, R.id.add_ir_control, "field 'addIRRl'", RelativeLayout.class);
        target.addPspRl = Utils.findRequiredViewAsType(source, R.id.add_psp_control, "field 'addPspRl'", RelativeLayout.class);
        target.addPspRl2 = Utils.findRequiredViewAsType(source, R.id.add_psp_control_rl2, "field 'addPspRl2'", RelativeLayout.class);
        target.btnCruise = Utils.findRequiredViewAsType(source, R.id.btn_cruise, "field 'btnCruise'", ImageView.class);
        target.btnIR = Utils.findRequiredViewAsType(source, R.id.btn_ir, "field 'btnIR'", ImageView.class);
        target.btnPsp = Utils.findRequiredViewAsType(source, R.id.btn_psp, "field 'btnPsp'", ImageView.class);
        target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", ImageView.class);
        target.btnScreenShot = Utils.findRequiredViewAsType(source, R.id.btn_screenshot, "field 'btnScreenShot'", ImageView.class);
        target.btnTalk = Utils.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", ImageView.class);
        // captureThumbBg and captureThumbRl only get fields; capture_thumb, which takes clicks, is
        // bound separately below.
        target.captureThumbBg = Utils.findRequiredViewAsType(source, R.id.capture_thumb_bg, "field 'captureThumbBg'", RelativeLayout.class);
        target.captureThumbRl = Utils.findRequiredViewAsType(source, R.id.capture_thumb_rl, "field 'captureThumbRl'", RelativeLayout.class);
        target.coverOverall = Utils.findRequiredViewAsType(source, R.id.cover_overall, "field 'coverOverall'", ImageView.class);
        // decorateRl must be a DragView. The type check ties this id to that class, so changing
        // the widget in the layout also means changing the field type.
        target.decorateRl = Utils.findRequiredViewAsType(source, R.id.rl_decorate, "field 'decorateRl'", DragView.class);
        target.directionRl = Utils.findRequiredViewAsType(source, R.id.layout_direction, "field 'directionRl'", RelativeLayout.class);
        target.firstTalkTip = Utils.findRequiredViewAsType(source, R.id.rl_talk_layout_tip, "field 'firstTalkTip'", TextView.class);
        target.fragmentRl = Utils.findRequiredViewAsType(source, R.id.fragment_special_video_rl, "field 'fragmentRl'", RelativeLayout.class);
        // guideFramLayout must be a FrameLayout, while most containers here are RelativeLayout or
        // LinearLayout. Each view in the layout must be the declared class or a subclass of it.
        target.guideFramLayout = Utils.findRequiredViewAsType(source, R.id.framlayout_guide_layout, "field 'guideFramLayout'", FrameLayout.class);
        target.imgFaceGuide = Utils.findRequiredViewAsType(source, R.id.img_face_guide, "field 'imgFaceGuide'", ImageView.class);
        target.imgPanoGuide = Utils.findRequiredViewAsType(source, R.id.img_pano_guide, "field 'imgPanoGuide'", ImageView.class);
        target.irControlRl = Utils.findRequiredViewAsType(source, R.id.special_ir_control_layout, "field 'irControlRl'", RelativeLayout.class);
        target.irGridView = Utils.findRequiredViewAsType(source, R.id.ir_gridview, "field 'irGridView'", GridView.class);
        // layoutNpsTip is a plain field; the tv_nps_later and tv_nps_now views are bound
        // separately below for clicks.
        target.layoutNpsTip = Utils.findRequiredViewAsType(source, R.id.layout_nps_tip, "field 'layoutNpsTip'", RelativeLayout.class);
        target.openSleepRl = Utils.findRequiredViewAsType(source, R.id.open_sleep_rl, "field 'openSleepRl'", LinearLayout.class);
        // overall is checked as RoundImageView, so a plain ImageView at R.id.overall would be
        // rejected.
        target.overall = Utils.findRequiredViewAsType(source, R.id.overall, "field 'overall'", RoundImageView.class);
        target.overallLayout = Utils.findRequiredViewAsType(source, R.id.layout_overall, "field 'overallLayout'", LinearLayout.class);
        target.panoLoading = Utils.findRequiredViewAsType(source, R.id.pano_loading, "field 'panoLoading'", RelativeLayout.class);
        target.pipFloatViewTip = Utils.findRequiredViewAsType(source, R.id.btn_huazhonghua_tip, "field 'pipFloatViewTip'", TextView.class);
        // pspControlRl is the panel whose height PspPanelExpandListener animates and which
        // PspPanelHideListener sets GONE. That expand listener casts its layout params to
        // RelativeLayout.LayoutParams, so this view's parent in the layout must be a
        // RelativeLayout.
        target.pspControlRl = Utils.findRequiredViewAsType(source, R.id.special_psp_control_layout, "field 'pspControlRl'", RelativeLayout.class);
        target.pspFirstAdd = Utils.findRequiredViewAsType(source, R.id.rl_add_psp, "field 'pspFirstAdd'", RelativeLayout.class);
        // pspRecyclerView is the preset list that PspPanelShowListener makes visible when the
        // panel finishes growing.
        target.pspRecyclerView = Utils.findRequiredViewAsType(source, R.id.psp_recycler_view, "field 'pspRecyclerView'", RecyclerView.class);
        target.rlBottomControl = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom, "field 'rlBottomControl'", RelativeLayout.class);
        target.rlLandTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
        target.rlLandVideoCmd = Utils.findRequiredViewAsType(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_portrait_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        // rlVideoBottom1 and rlVideoBottom3 are found without a type, so any View is accepted and
        // no cast is made.
        target.rlVideoBottom1 = Utils.findRequiredView(source, R.id.rl_video_bottom_1, "field 'rlVideoBottom1'");
        target.rlVideoBottom3 = Utils.findRequiredView(source, R.id.rl_video_bottom_3, "field 'rlVideoBottom3'");
        // rockerView and verticalRockerView are two RockerView instances from separate ids, and
        // both must exist in the layout whichever one is on screen.
        target.rockerView = Utils.findRequiredViewAsType(source, R.id.direction_control_rockerview, "field 'rockerView'", RockerView.class);
        target.sleepRl = Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'", LinearLayout.class);
        target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
        target.trafficTv = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'trafficTv'", TextView.class);
        target.tvAudioing = Utils.findRequiredViewAsType(source, R.id.tv_audioing, "field 'tvAudioing'", TextView.class);
        target.tvCaptureThumb = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureThumb'", TextView.class);
        target.tvCruise = Utils.findRequiredViewAsType(source, R.id.tv_cruise, "field 'tvCruise'", TextView.class);
        // tvDevOffline is typed RelativeLayout here, so the fragment field must accept a
        // RelativeLayout.
        target.tvDevOffline = Utils.findRequiredViewAsType(source, R.id.dev_offline_layout, "field 'tvDevOffline'", RelativeLayout.class);
        target.tvIR = Utils.findRequiredViewAsType(source, R.id.tv_ir, "field 'tvIR'", TextView.class);
        target.tvIrMostTip = Utils.findRequiredViewAsType(source, R.id.tv_ir_most_tip, "field 'tvIrMostTip'", TextView.class);
        target.tvLanAudio = Utils.findRequiredViewAsType(source, R.id.tv_land_audio, "field 'tvLanAudio'", TextView.class);
        target.tvLandRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
        target.tvLandTalkTip = Utils.findRequiredViewAsType(source, R.id.tv_land_talk, "field 'tvLandTalkTip'", TextView.class);
        target.tvLandTalking = Utils.findRequiredViewAsType(source, R.id.tv_land_talking, "field 'tvLandTalking'", TextView.class);
        target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
        // tvNoPanoShareTip is the tip that ShareResultRunnable hides after a panorama has been
        // shared.
        target.tvNoPanoShareTip = Utils.findRequiredViewAsType(source, R.id.tv_nopano_share_tip, "field 'tvNoPanoShareTip'", TextView.class);
        target.tvPanoLoading = Utils.findRequiredViewAsType(source, R.id.tv_panoLoading, "field 'tvPanoLoading'", TextView.class);
        target.tvPsp = Utils.findRequiredViewAsType(source, R.id.tv_psp, "field 'tvPsp'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        // tvScale is the zoom label that PlayerScreenTouchListener shows, hides and sets text on
        // while pinching, so it must be a TextView.
        target.tvScale = Utils.findRequiredViewAsType(source, R.id.btn_video_scale, "field 'tvScale'", TextView.class);
        target.tvTalking = Utils.findRequiredViewAsType(source, R.id.tv_talking, "field 'tvTalking'", TextView.class);
        target.verticalCmdRl = Utils.findRequiredViewAsType(source, R.id.vertical_cmd_rl, "field 'verticalCmdRl'", RelativeLayout.class);
        target.verticalRockerView = Utils.findRequiredViewAsType(source, R.id.direction_control_vertical_rockerview, "field 'verticalRockerView'", RockerView.class);
        // The type check uses a class cast, so a subclass of ScrollView at ri_video_scroll would
        // also pass.
        target.videoScroll = Utils.findRequiredViewAsType(source, R.id.ri_video_scroll, "field 'videoScroll'", ScrollView.class);
        target.voiceRl = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceRl'", LinearLayout.class);
        // Clickable views follow, and one local is reused for all of them. Each view is looked up,
        // cast into a fragment field where it has one, remembered in its viewXxx field, and then
        // given a listener. If any lookup throws, the fields and listeners already set stay in
        // place, because nothing is undone.
        View view;
        // mobile_play has no fragment field. viewMobilePlay is its only reference and is needed so
        // unbind() can remove the listener.
        view = Utils.findRequiredView(source, R.id.mobile_play, "method 'OnClickMobilePlay'");
        viewMobilePlay = view;
        // Anonymous listeners call one fragment method from doClick. Butterknife's debouncing uses
        // one flag shared by every DebouncingOnClickListener, re-enabled by a runnable posted on
        // the clicked view. A second click on any debounced view before that runnable runs is
        // therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickMobilePlay();
            }
        });
        // Views with a field use findRequiredView and then castView, keeping the untyped View for
        // viewRlRecord. The description names both the field and the method, so a failure message
        // points at both.
        view = Utils.findRequiredView(source, R.id.rl_record, "field 'recordRl' and method 'clickRecord'");
        target.recordRl = Utils.castView(view, R.id.rl_record, "field 'recordRl'", RelativeLayout.class);
        viewRlRecord = view;
        // Named listener classes receive this binding and the fragment, so the binding stays
        // reachable from the view until unbind() removes the listener. What each one calls on the
        // fragment is decided inside that class.
        view.setOnClickListener(new RecordClickListener(this, target));
        // The landscape record icon gets LandRecordClickListener, a different class from
        // rl_record's, even though both descriptions name clickRecord.
        view = Utils.findRequiredView(source, R.id.icon_land_record, "field 'btnRecordLand' and method 'clickRecord'");
        target.btnRecordLand = Utils.castView(view, R.id.icon_land_record, "field 'btnRecordLand'", ImageView.class);
        viewIconLandRecord = view;
        view.setOnClickListener(new LandRecordClickListener(this, target));
        // Talk follows the same pattern as record: rl_talk and icon_land_talk each have a field, a
        // stored view and a listener class of their own.
        view = Utils.findRequiredView(source, R.id.rl_talk, "field 'talkRl' and method 'clickTalk'");
        target.talkRl = Utils.castView(view, R.id.rl_talk, "field 'talkRl'", RelativeLayout.class);
        viewRlTalk = view;
        view.setOnClickListener(new TalkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.icon_land_talk, "field 'btnTalkLand' and method 'clickTalk'");
        target.btnTalkLand = Utils.castView(view, R.id.icon_land_talk, "field 'btnTalkLand'", ImageView.class);
        viewIconLandTalk = view;
        view.setOnClickListener(new LandTalkClickListener(this, target));
        // The capture thumbnail is cast to RoundImageView, like overall, and its clicks go to
        // CaptureThumbClickListener.
        view = Utils.findRequiredView(source, R.id.capture_thumb, "field 'captureThumb' and method 'onClcikCaptureThumb'");
        target.captureThumb = Utils.castView(view, R.id.capture_thumb, "field 'captureThumb'", RoundImageView.class);
        viewCaptureThumb = view;
        view.setOnClickListener(new CaptureThumbClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_add_ir, "field 'irFirstAdd' and method 'onClcikFirstAddIR'");
        target.irFirstAdd = Utils.castView(view, R.id.rl_add_ir, "field 'irFirstAdd'", RelativeLayout.class);
        viewRlAddIr = view;
        view.setOnClickListener(new FirstAddIrClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_add_psp_close, "field 'imgPspAddClose' and method 'onClcikPspAddClose'");
        target.imgPspAddClose = Utils.castView(view, R.id.img_add_psp_close, "field 'imgPspAddClose'", ImageView.class);
        viewImgAddPspClose = view;
        view.setOnClickListener(new PspAddCloseClickListener(this, target));
        // img_psp_help keeps no fragment field, so only viewImgPspHelp refers to it for unbinding.
        view = Utils.findRequiredView(source, R.id.img_psp_help, "method 'onClcikPspHelp'");
        viewImgPspHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClcikPspHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_item_auto, "field 'ivAuto' and method 'onClickAutoPlay'");
        target.ivAuto = Utils.castView(view, R.id.iv_item_auto, "field 'ivAuto'", ImageView.class);
        viewIvItemAuto = view;
        view.setOnClickListener(new AutoPlayClickListener(this, target));
        // ivLandBackBtn receives the raw View with no castView, so any View type at btn_land_back
        // is accepted. ivLandMoreBtn and ivMoreBtn further down are bound the same way.
        view = Utils.findRequiredView(source, R.id.btn_land_back, "field 'ivLandBackBtn' and method 'onClickBack'");
        target.ivLandBackBtn = view;
        viewBtnLandBack = view;
        // btn_land_back and btn_back each get their own BackClickListener instance, so both views
        // lead to the same handling class. Each instance must be cleared through its own view
        // field.
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        viewBtnBack = view;
        view.setOnClickListener(new BackClickListener(this, target));
        // The two overall switches use separate listener classes: OverallClickListener for
        // img_change_overall and PtzOverallClickListener for img_change_ptz_overall.
        view = Utils.findRequiredView(source, R.id.img_change_overall, "field 'btnChangeOverall' and method 'onClickChangeOverall'");
        target.btnChangeOverall = Utils.castView(view, R.id.img_change_overall, "field 'btnChangeOverall'", ImageView.class);
        viewImgChangeOverall = view;
        view.setOnClickListener(new OverallClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_change_ptz_overall, "field 'imgChangePtzOverall' and method 'onClickChangePtzOverall'");
        target.imgChangePtzOverall = Utils.castView(view, R.id.img_change_ptz_overall, "field 'imgChangePtzOverall'", ImageView.class);
        viewImgChangePtzOverall = view;
        view.setOnClickListener(new PtzOverallClickListener(this, target));
        // The close buttons stored as imgIRCancle and imgPspCancle are ImageViews, each with its
        // own listener class.
        view = Utils.findRequiredView(source, R.id.btn_close_ir, "field 'imgIRCancle' and method 'onClickCloseIR'");
        target.imgIRCancle = Utils.castView(view, R.id.btn_close_ir, "field 'imgIRCancle'", ImageView.class);
        viewBtnCloseIr = view;
        view.setOnClickListener(new CloseIrClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_close_psp, "field 'imgPspCancle' and method 'onClickClosePsp'");
        target.imgPspCancle = Utils.castView(view, R.id.btn_close_psp, "field 'imgPspCancle'", ImageView.class);
        viewBtnClosePsp = view;
        view.setOnClickListener(new ClosePspClickListener(this, target));
        // rl_cruise both fills cruiseRl and gets an anonymous debounced listener, whereas
        // rl_record and others with fields use named classes.
        view = Utils.findRequiredView(source, R.id.rl_cruise, "field 'cruiseRl' and method 'onClickCruise'");
        target.cruiseRl = Utils.castView(view, R.id.rl_cruise, "field 'cruiseRl'", RelativeLayout.class);
        viewRlCruise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCruise();
            }
        });
        // img_close_decorate has no fragment field; viewImgCloseDecorate is the only reference
        // kept for unbinding, as with img_psp_add, rl_phone_file and the add-IR images.
        view = Utils.findRequiredView(source, R.id.img_close_decorate, "method 'onClickDecorate'");
        viewImgCloseDecorate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDecorate();
            }
        });
        // imgIRDone is cast to TextView, so the view at btn_ir_done must be a TextView.
        view = Utils.findRequiredView(source, R.id.btn_ir_done, "field 'imgIRDone' and method 'onClickDoneIR'");
        target.imgIRDone = Utils.castView(view, R.id.btn_ir_done, "field 'imgIRDone'", TextView.class);
        viewBtnIrDone = view;
        view.setOnClickListener(new DoneIrClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_face, "field 'rlFace' and method 'onClickFace'");
        target.rlFace = Utils.castView(view, R.id.rl_face, "field 'rlFace'", RelativeLayout.class);
        viewRlFace = view;
        view.setOnClickListener(new FaceClickListener(this, target));
        // favoritePositionMenu is a RelativeLayout field that also takes clicks through
        // FavoritePositionClickListener.
        view = Utils.findRequiredView(source, R.id.favoritePositionMenu, "field 'favoritePositionMenu' and method 'onClickFavoritePositionMenu'");
        target.favoritePositionMenu = Utils.castView(view, R.id.favoritePositionMenu, "field 'favoritePositionMenu'", RelativeLayout.class);
        viewFavoritePositionMenu = view;
        view.setOnClickListener(new FavoritePositionClickListener(this, target));
        // img_psp_add calls onClickFirstAddPsp, the same fragment method PspClickListener calls
        // when the list's add entry is picked. Both paths therefore start adding a preset in the
        // same way.
        view = Utils.findRequiredView(source, R.id.img_psp_add, "method 'onClickFirstAddPsp'");
        viewImgPspAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFirstAddPsp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fullscreen, "field 'btnFullscreen' and method 'onClickFullscreen'");
        target.btnFullscreen = Utils.castView(view, R.id.btn_fullscreen, "field 'btnFullscreen'", ImageView.class);
        viewBtnFullscreen = view;
        view.setOnClickListener(new FullscreenClickListener(this, target));
        // rl_history uses an anonymous listener, like rl_cruise. Among views that have a field,
        // btn_nps and rl_msg further down are the only others that do.
        view = Utils.findRequiredView(source, R.id.rl_history, "field 'historyRl' and method 'onClickHistory'");
        target.historyRl = Utils.castView(view, R.id.rl_history, "field 'historyRl'", RelativeLayout.class);
        viewRlHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHistory();
            }
        });
        // irRl and tvIrGuide take clicks through IrClickListener and IrGuideClickListener, while
        // tv_ir and ir_gridview above are fields only.
        view = Utils.findRequiredView(source, R.id.rl_ir, "field 'irRl' and method 'onClickIR'");
        target.irRl = Utils.castView(view, R.id.rl_ir, "field 'irRl'", RelativeLayout.class);
        viewRlIr = view;
        view.setOnClickListener(new IrClickListener(this, target));
        // Both add-IR images are field-less, and their anonymous classes call the fragment methods
        // by name. Renaming onClickIRAddClose or onClickIRAddDone on the fragment means changing
        // these calls too.
        view = Utils.findRequiredView(source, R.id.img_add_ir_close, "method 'onClickIRAddClose'");
        viewImgAddIrClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIRAddClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_ir_done, "method 'onClickIRAddDone'");
        viewImgAddIrDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIRAddDone();
            }
        });
        // tvIrGuide is cast to TextView. Its description names both 'tvIrGuide' and
        // 'onClickIRGuide', so a failure message points at either one.
        view = Utils.findRequiredView(source, R.id.ir_guide, "field 'tvIrGuide' and method 'onClickIRGuide'");
        target.tvIrGuide = Utils.castView(view, R.id.ir_guide, "field 'tvIrGuide'", TextView.class);
        viewIrGuide = view;
        view.setOnClickListener(new IrGuideClickListener(this, target));
        // img_ir_help is bound like img_psp_help: it has no field and uses an anonymous debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.img_ir_help, "method 'onClickIrHelp'");
        viewImgIrHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIrHelp();
            }
        });
        // The landscape direction and quality buttons are ImageViews with listener classes of
        // their own. btn_video_quality is bound later with VideoQualityClickListener.
        view = Utils.findRequiredView(source, R.id.land_direction, "field 'btnLandDirection' and method 'onClickLandDirection'");
        target.btnLandDirection = Utils.castView(view, R.id.land_direction, "field 'btnLandDirection'", ImageView.class);
        viewLandDirection = view;
        view.setOnClickListener(new LandDirectionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.land_video_quality, "field 'ivLandVideoQuality' and method 'onClickLandVideoQuality'");
        target.ivLandVideoQuality = Utils.castView(view, R.id.land_video_quality, "field 'ivLandVideoQuality'", ImageView.class);
        viewLandVideoQuality = view;
        view.setOnClickListener(new LandVideoQualityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_phone_file, "method 'onClickLocalFile'");
        viewRlPhoneFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLocalFile();
            }
        });
        // btn_nps is stored in a field and calls onClickNps directly. The later and now replies
        // are field-less views with their own listener classes.
        view = Utils.findRequiredView(source, R.id.btn_nps, "field 'btnNps' and method 'onClickNps'");
        target.btnNps = Utils.castView(view, R.id.btn_nps, "field 'btnNps'", ImageView.class);
        viewBtnNps = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNps();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nps_later, "method 'onClickNpsLater'");
        viewTvNpsLater = view;
        view.setOnClickListener(new NpsLaterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_nps_now, "method 'onClickNpsNow'");
        viewTvNpsNow = view;
        view.setOnClickListener(new NpsNowClickListener(this, target));
        // tv_open_dev has no field, while tv_open_tip is stored as tvOpenTip; each gets its own
        // listener class.
        view = Utils.findRequiredView(source, R.id.tv_open_dev, "method 'onClickOpenDev'");
        viewTvOpenDev = view;
        view.setOnClickListener(new OpenDevClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_open_tip, "field 'tvOpenTip' and method 'onClickOpenTip'");
        target.tvOpenTip = Utils.castView(view, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
        viewTvOpenTip = view;
        view.setOnClickListener(new OpenTipClickListener(this, target));
        // overall_first_draw is stored as overFirstDraw, a RelativeLayout, and overall_draw as
        // imgOverDraw, an ImageView; each has a separate listener class.
        view = Utils.findRequiredView(source, R.id.overall_first_draw, "field 'overFirstDraw' and method 'onClickOverFirstDraw'");
        target.overFirstDraw = Utils.castView(view, R.id.overall_first_draw, "field 'overFirstDraw'", RelativeLayout.class);
        viewOverallFirstDraw = view;
        view.setOnClickListener(new OverFirstDrawClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.overall_draw, "field 'imgOverDraw' and method 'onClickOverallDraw'");
        target.imgOverDraw = Utils.castView(view, R.id.overall_draw, "field 'imgOverDraw'", ImageView.class);
        viewOverallDraw = view;
        view.setOnClickListener(new OverallDrawClickListener(this, target));
        // imgPspAddDone pairs with imgPspAddClose, bound earlier, and each has its own listener
        // class.
        view = Utils.findRequiredView(source, R.id.img_add_psp_done, "field 'imgPspAddDone' and method 'onClickPspAddDone'");
        target.imgPspAddDone = Utils.castView(view, R.id.img_add_psp_done, "field 'imgPspAddDone'", ImageView.class);
        viewImgAddPspDone = view;
        view.setOnClickListener(new PspAddDoneClickListener(this, target));
        // The three tips psp_tip1 to psp_tip3 each get a distinct listener class, so each tip's
        // clicks go to a separate class.
        view = Utils.findRequiredView(source, R.id.psp_tip1, "field 'tvPspTip1' and method 'onClickPspTip1'");
        target.tvPspTip1 = Utils.castView(view, R.id.psp_tip1, "field 'tvPspTip1'", TextView.class);
        viewPspTip1 = view;
        view.setOnClickListener(new PspTip1ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.psp_tip2, "field 'tvPspTip2' and method 'onClickPspTip2'");
        target.tvPspTip2 = Utils.castView(view, R.id.psp_tip2, "field 'tvPspTip2'", TextView.class);
        viewPspTip2 = view;
        view.setOnClickListener(new PspTip2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.psp_tip3, "field 'tvPspTip3' and method 'onClickPspTip3'");
        target.tvPspTip3 = Utils.castView(view, R.id.psp_tip3, "field 'tvPspTip3'", TextView.class);
        viewPspTip3 = view;
        view.setOnClickListener(new PspTip3ClickListener(this, target));
        // tvPspMostTip is a clickable TextView, while tvIrMostTip above is only a field.
        view = Utils.findRequiredView(source, R.id.tv_psp_most_tip, "field 'tvPspMostTip' and method 'onClickPspmostTip'");
        target.tvPspMostTip = Utils.castView(view, R.id.tv_psp_most_tip, "field 'tvPspMostTip'", TextView.class);
        viewTvPspMostTip = view;
        view.setOnClickListener(new PspmostTipClickListener(this, target));
        // rl_screenshot and icon_land_screenshot both name onClickScreenshot but get
        // ScreenshotClickListener and LandScreenshotClickListener respectively. screenShotRl is a
        // RelativeLayout and btnScreenShotLand is an ImageView.
        view = Utils.findRequiredView(source, R.id.rl_screenshot, "field 'screenShotRl' and method 'onClickScreenshot'");
        target.screenShotRl = Utils.castView(view, R.id.rl_screenshot, "field 'screenShotRl'", RelativeLayout.class);
        viewRlScreenshot = view;
        view.setOnClickListener(new ScreenshotClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.icon_land_screenshot, "field 'btnScreenShotLand' and method 'onClickScreenshot'");
        target.btnScreenShotLand = Utils.castView(view, R.id.icon_land_screenshot, "field 'btnScreenShotLand'", ImageView.class);
        viewIconLandScreenshot = view;
        view.setOnClickListener(new LandScreenshotClickListener(this, target));
        // ivLandMoreBtn uses LandscapeClickListener and ivMoreBtn uses SetLandClickListener,
        // although both descriptions name onClickSetLand.
        view = Utils.findRequiredView(source, R.id.btn_land_more_cmd, "field 'ivLandMoreBtn' and method 'onClickSetLand'");
        target.ivLandMoreBtn = view;
        viewBtnLandMoreCmd = view;
        view.setOnClickListener(new LandscapeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_more_cmd, "field 'ivMoreBtn' and method 'onClickSetLand'");
        target.ivMoreBtn = view;
        viewBtnMoreCmd = view;
        view.setOnClickListener(new SetLandClickListener(this, target));
        // slideGuideRl is the view SlideGuideFadeListener sets GONE and back to alpha 1.0 after
        // its fade; here it also gets a click listener.
        view = Utils.findRequiredView(source, R.id.slide_guide_layout, "field 'slideGuideRl' and method 'onClickSlideGuide'");
        target.slideGuideRl = Utils.castView(view, R.id.slide_guide_layout, "field 'slideGuideRl'", RelativeLayout.class);
        viewSlideGuideLayout = view;
        view.setOnClickListener(new SlideGuideClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_video_quality, "field 'ivVideoQuality' and method 'onClickVideoQuality'");
        target.ivVideoQuality = Utils.castView(view, R.id.btn_video_quality, "field 'ivVideoQuality'", ImageView.class);
        viewBtnVideoQuality = view;
        view.setOnClickListener(new VideoQualityClickListener(this, target));
        // btnVoice and btnVoiceLand both name onClickVoice but use VoiceButtonClickListener and
        // VoiceClickListener respectively.
        view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onClickVoice'");
        target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", ImageView.class);
        viewBtnVoice = view;
        view.setOnClickListener(new VoiceButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.icon_land_mute, "field 'btnVoiceLand' and method 'onClickVoice'");
        target.btnVoiceLand = Utils.castView(view, R.id.icon_land_mute, "field 'btnVoiceLand'", ImageView.class);
        viewIconLandMute = view;
        view.setOnClickListener(new VoiceClickListener(this, target));
        // btnHuazhonghua and btnLandHuazhonghua both name toFloatWindow, and each has its own
        // listener class. pipFloatViewTip above is a TextView at btn_huazhonghua_tip.
        view = Utils.findRequiredView(source, R.id.btn_huazhonghua, "field 'btnHuazhonghua' and method 'toFloatWindow'");
        target.btnHuazhonghua = Utils.castView(view, R.id.btn_huazhonghua, "field 'btnHuazhonghua'", ImageView.class);
        viewBtnHuazhonghua = view;
        view.setOnClickListener(new FloatWindowClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.land_huazhonghua, "field 'btnLandHuazhonghua' and method 'toFloatWindow'");
        target.btnLandHuazhonghua = Utils.castView(view, R.id.land_huazhonghua, "field 'btnLandHuazhonghua'", ImageView.class);
        viewLandHuazhonghua = view;
        view.setOnClickListener(new LandFloatWindowClickListener(this, target));
        // msgRl keeps the RelativeLayout for the fragment, while the anonymous listener calls
        // turn2MessageActivity.
        view = Utils.findRequiredView(source, R.id.rl_msg, "field 'msgRl' and method 'turn2MessageActivity'");
        target.msgRl = Utils.castView(view, R.id.rl_msg, "field 'msgRl'", RelativeLayout.class);
        viewRlMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turn2MessageActivity();
            }
        });
        // mobilePlayControlLayout is a LinearLayout that takes clicks itself through
        // MobileControlClickListener, separately from the mobile_play view bound first.
        view = Utils.findRequiredView(source, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout' and method 'onClcikMobileControl'");
        target.mobilePlayControlLayout = Utils.castView(view, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout'", LinearLayout.class);
        viewLayoutMobilePlayControl = view;
        view.setOnClickListener(new MobileControlClickListener(this, target));
        // panoramaShadeRl is a clickable RelativeLayout, while panoLoading and tvPanoLoading above
        // are fields only.
        view = Utils.findRequiredView(source, R.id.panorama_shade_rl, "field 'panoramaShadeRl' and method 'onClcikShade'");
        target.panoramaShadeRl = Utils.castView(view, R.id.panorama_shade_rl, "field 'panoramaShadeRl'", RelativeLayout.class);
        viewPanoramaShadeRl = view;
        view.setOnClickListener(new ShadeClickListener(this, target));
        // offline_retry and add_psp_cover keep no fragment field, so their listener classes are
        // reached only through the stored view.
        view = Utils.findRequiredView(source, R.id.offline_retry, "method 'onClickOfflineRetry'");
        viewOfflineRetry = view;
        view.setOnClickListener(new OfflineRetryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.add_psp_cover, "method 'onClickPspCover'");
        viewAddPspCover = view;
        view.setOnClickListener(new PspCoverClickListener(this, target));
        // layout_sleep is the last view bound; sleepRl and openSleepRl above are plain
        // LinearLayout fields.
        view = Utils.findRequiredView(source, R.id.layout_sleep, "field 'sleepLayout' and method 'onClickSleep'");
        target.sleepLayout = Utils.castView(view, R.id.layout_sleep, "field 'sleepLayout'", RelativeLayout.class);
        viewLayoutSleep = view;
        view.setOnClickListener(new SleepClickListener(this, target));
    }

    /**
     * Runs once, on the main thread like the constructor. Afterwards the fragment's bound fields
     * are null and must not be used, and a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the rest of the method keep working on the fragment after the field
        // is cleared.
        SpecialVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before any other step, so even if a later step throws, a repeated
        // call still fails the check above.
        this.target = null;

        // The fragment's view fields are nulled in a different order from the constructor's, which
        // is fine because each assignment stands alone. This drops the fragment's references to
        // the inflated view tree.
        target.LSTrafficTv = null;
        target.addIRRl = null;
        target.addPspRl = null;
        target.addPspRl2 = null;
        target.btnChangeOverall = null;
        target.btnCruise = null;
        target.btnFullscreen = null;
        target.btnHuazhonghua = null;
        target.btnIR = null;
        target.btnLandDirection = null;
        target.btnLandHuazhonghua = null;
        target.btnNps = null;
        target.btnPsp = null;
        target.btnRecord = null;
        target.btnRecordLand = null;
        target.btnScreenShot = null;
        target.btnScreenShotLand = null;
        target.btnTalk = null;
        target.btnTalkLand = null;
        target.btnVoice = null;
        target.btnVoiceLand = null;
        target.captureThumb = null;
        target.captureThumbBg = null;
        target.captureThumbRl = null;
        target.coverOverall = null;
        target.cruiseRl = null;
        target.decorateRl = null;
        target.directionRl = null;
        target.favoritePositionMenu = null;
        target.firstTalkTip = null;
        target.fragmentRl = null;
        target.guideFramLayout = null;
        target.historyRl = null;
        target.imgChangePtzOverall = null;
        target.imgFaceGuide = null;
        target.imgIRCancle = null;
        target.imgIRDone = null;
        target.imgOverDraw = null;
        target.imgPanoGuide = null;
        target.imgPspAddClose = null;
        target.imgPspAddDone = null;
        target.imgPspCancle = null;
        target.irControlRl = null;
        target.irFirstAdd = null;
        target.irGridView = null;
        target.irRl = null;
        target.ivAuto = null;
        target.ivLandBackBtn = null;
        target.ivLandMoreBtn = null;
        target.ivLandVideoQuality = null;
        target.ivMoreBtn = null;
        target.ivVideoQuality = null;
        target.layoutNpsTip = null;
        target.mobilePlayControlLayout = null;
        target.msgRl = null;
        target.openSleepRl = null;
        target.overFirstDraw = null;
        target.overall = null;
        target.overallLayout = null;
        target.panoLoading = null;
        target.panoramaShadeRl = null;
        target.pipFloatViewTip = null;
        target.pspControlRl = null;
        target.pspFirstAdd = null;
        target.pspRecyclerView = null;
        target.recordRl = null;
        target.rlBottomControl = null;
        target.rlFace = null;
        target.rlLandTitleBar = null;
        target.rlLandVideoCmd = null;
        target.rlTitleBar = null;
        target.rlVideoBottom1 = null;
        target.rlVideoBottom3 = null;
        target.rockerView = null;
        target.screenShotRl = null;
        target.sleepLayout = null;
        target.sleepRl = null;
        target.slideGuideRl = null;
        target.talkRl = null;
        target.titleLabel = null;
        target.trafficTv = null;
        target.tvAudioing = null;
        target.tvCaptureThumb = null;
        target.tvCruise = null;
        target.tvDevOffline = null;
        target.tvIR = null;
        target.tvIrGuide = null;
        target.tvIrMostTip = null;
        target.tvLanAudio = null;
        target.tvLandRecordTime = null;
        target.tvLandTalkTip = null;
        target.tvLandTalking = null;
        target.tvLandTitle = null;
        target.tvLive = null;
        target.tvNoPanoShareTip = null;
        target.tvOpenTip = null;
        target.tvPanoLoading = null;
        target.tvPsp = null;
        target.tvPspMostTip = null;
        target.tvPspTip1 = null;
        target.tvPspTip2 = null;
        target.tvPspTip3 = null;
        target.tvRecordTime = null;
        target.tvScale = null;
        target.tvTalking = null;
        target.verticalCmdRl = null;
        target.verticalRockerView = null;
        target.videoScroll = null;
        target.voiceRl = null;

        // Listeners are removed through the stored views, in the order they were bound, not
        // through the fragment fields just nulled. This also covers views that never had a field,
        // and it breaks the chain from view to listener to fragment held by both anonymous and
        // named listeners.
        viewMobilePlay.setOnClickListener(null);
        viewMobilePlay = null;
        // viewRlRecord and viewIconLandRecord drop their RecordClickListener and
        // LandRecordClickListener instances, each of which held this binding as well as the
        // fragment.
        viewRlRecord.setOnClickListener(null);
        viewRlRecord = null;
        viewIconLandRecord.setOnClickListener(null);
        viewIconLandRecord = null;
        viewRlTalk.setOnClickListener(null);
        viewRlTalk = null;
        viewIconLandTalk.setOnClickListener(null);
        viewIconLandTalk = null;
        viewCaptureThumb.setOnClickListener(null);
        viewCaptureThumb = null;
        viewRlAddIr.setOnClickListener(null);
        viewRlAddIr = null;
        viewImgAddPspClose.setOnClickListener(null);
        viewImgAddPspClose = null;
        viewImgPspHelp.setOnClickListener(null);
        viewImgPspHelp = null;
        viewIvItemAuto.setOnClickListener(null);
        viewIvItemAuto = null;
        // Both back views are released here, each one dropping its own BackClickListener instance.
        viewBtnLandBack.setOnClickListener(null);
        viewBtnLandBack = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewImgChangeOverall.setOnClickListener(null);
        viewImgChangeOverall = null;
        viewImgChangePtzOverall.setOnClickListener(null);
        viewImgChangePtzOverall = null;
        viewBtnCloseIr.setOnClickListener(null);
        viewBtnCloseIr = null;
        viewBtnClosePsp.setOnClickListener(null);
        viewBtnClosePsp = null;
        viewRlCruise.setOnClickListener(null);
        viewRlCruise = null;
        viewImgCloseDecorate.setOnClickListener(null);
        viewImgCloseDecorate = null;
        viewBtnIrDone.setOnClickListener(null);
        viewBtnIrDone = null;
        viewRlFace.setOnClickListener(null);
        viewRlFace = null;
        viewFavoritePositionMenu.setOnClickListener(null);
        viewFavoritePositionMenu = null;
        viewImgPspAdd.setOnClickListener(null);
        viewImgPspAdd = null;
        viewBtnFullscreen.setOnClickListener(null);
        viewBtnFullscreen = null;
        // The anonymous listeners on rl_cruise, rl_history and the other field-less views capture
        // target, so clearing them matters as much as clearing the named classes.
        viewRlHistory.setOnClickListener(null);
        viewRlHistory = null;
        viewRlIr.setOnClickListener(null);
        viewRlIr = null;
        viewImgAddIrClose.setOnClickListener(null);
        viewImgAddIrClose = null;
        viewImgAddIrDone.setOnClickListener(null);
        viewImgAddIrDone = null;
        viewIrGuide.setOnClickListener(null);
        viewIrGuide = null;
        viewImgIrHelp.setOnClickListener(null);
        viewImgIrHelp = null;
        viewLandDirection.setOnClickListener(null);
        viewLandDirection = null;
        viewLandVideoQuality.setOnClickListener(null);
        viewLandVideoQuality = null;
        viewRlPhoneFile.setOnClickListener(null);
        viewRlPhoneFile = null;
        viewBtnNps.setOnClickListener(null);
        viewBtnNps = null;
        // The NPS reply views had no fragment field, so these lines are the only place their
        // listeners are cleared.
        viewTvNpsLater.setOnClickListener(null);
        viewTvNpsLater = null;
        viewTvNpsNow.setOnClickListener(null);
        viewTvNpsNow = null;
        viewTvOpenDev.setOnClickListener(null);
        viewTvOpenDev = null;
        viewTvOpenTip.setOnClickListener(null);
        viewTvOpenTip = null;
        viewOverallFirstDraw.setOnClickListener(null);
        viewOverallFirstDraw = null;
        viewOverallDraw.setOnClickListener(null);
        viewOverallDraw = null;
        viewImgAddPspDone.setOnClickListener(null);
        viewImgAddPspDone = null;
        // Each of the three preset tip views drops its own listener class instance.
        viewPspTip1.setOnClickListener(null);
        viewPspTip1 = null;
        viewPspTip2.setOnClickListener(null);
        viewPspTip2 = null;
        viewPspTip3.setOnClickListener(null);
        viewPspTip3 = null;
        viewTvPspMostTip.setOnClickListener(null);
        viewTvPspMostTip = null;
        viewRlScreenshot.setOnClickListener(null);
        viewRlScreenshot = null;
        viewIconLandScreenshot.setOnClickListener(null);
        viewIconLandScreenshot = null;
        // The two more-command views were raw Views on the fragment, and their listeners are
        // detached the same way as the rest.
        viewBtnLandMoreCmd.setOnClickListener(null);
        viewBtnLandMoreCmd = null;
        viewBtnMoreCmd.setOnClickListener(null);
        viewBtnMoreCmd = null;
        viewSlideGuideLayout.setOnClickListener(null);
        viewSlideGuideLayout = null;
        viewBtnVideoQuality.setOnClickListener(null);
        viewBtnVideoQuality = null;
        viewBtnVoice.setOnClickListener(null);
        viewBtnVoice = null;
        viewIconLandMute.setOnClickListener(null);
        viewIconLandMute = null;
        viewBtnHuazhonghua.setOnClickListener(null);
        viewBtnHuazhonghua = null;
        viewLandHuazhonghua.setOnClickListener(null);
        viewLandHuazhonghua = null;
        viewRlMsg.setOnClickListener(null);
        viewRlMsg = null;
        viewLayoutMobilePlayControl.setOnClickListener(null);
        viewLayoutMobilePlayControl = null;
        viewPanoramaShadeRl.setOnClickListener(null);
        viewPanoramaShadeRl = null;
        viewOfflineRetry.setOnClickListener(null);
        viewOfflineRetry = null;
        viewAddPspCover.setOnClickListener(null);
        viewAddPspCover = null;
        // layout_sleep was bound last and is released last. A click view added to the constructor
        // needs its own clear here, or its listener keeps the fragment reachable from that view.
        viewLayoutSleep.setOnClickListener(null);
        viewLayoutSleep = null;
    }
}
