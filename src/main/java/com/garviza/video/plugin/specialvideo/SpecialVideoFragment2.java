/*
 * Drives one camera's video screen. It holds the player with its control bar, the function
 * buttons, a pane for pan-tilt and preset positions, and a two-page pager that shows cloud
 * recordings and SD-card recordings under one shared day picker. onCreateView binds the views and
 * registers for EventBus. The host then calls syncAppendData, which runs initData to build the
 * presenters, starts the live stream and resumes the presenters; from then on each onResume
 * resumes them directly. The child cloud and SD fragments report back through onEvent and the
 * timeline callbacks, and each report is routed to whichever pager page is current. Actions that
 * leave the screen first ask the user to stop a running recording or talk.
 */
package com.garviza.video.plugin.specialvideo;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;
import app.TraceLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.util.DeviceKeyUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.presenter.CallPresenter;
import com.garviza.video.plugin.c314.call.presenter.CallPresenterImpl;
import com.garviza.video.plugin.c314.call.view.CallView;
import com.garviza.video.plugin.c314.callback.PlayerCallback;
import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudDatePresenter;
import com.garviza.video.plugin.c314.device.DeviceModel;
import com.garviza.video.plugin.c314.control.view.ControlView;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;
import com.garviza.video.plugin.c314.control.view.PaneActionListener;
import com.garviza.video.plugin.c314.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.control.view.TabFragmentAdapter;
import com.garviza.video.plugin.c314.control.view.ViewAnimUtils;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.guide.GuideDialog;
import com.garviza.video.plugin.c314.intro.PtzIntroView;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;
import com.garviza.video.plugin.c314.callback.NpsCallback;
import com.garviza.video.plugin.c314.multichannelsamescreen.MultiChannelSameScreenActivity;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenDialog;
import com.garviza.video.plugin.nps.NpsCheckPresenterImpl;
import com.garviza.video.plugin.nps.NpsContract;
import com.garviza.video.plugin.nps.NpsQAActivity;
import com.garviza.video.plugin.c314.pane.presenter.PaneCapturePresenter;
import com.garviza.video.plugin.c314.pane.presenter.PaneCapturePresenterImpl;
import com.garviza.video.plugin.c314.pane.presenter.PaneControlPresenter;
import com.garviza.video.plugin.c314.pane.presenter.PaneControlPresenterImpl;
import com.garviza.video.plugin.c314.player.presenter.IPlayerPresenter;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.DeviceOnlineState;
import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter.PlayerMode;
import com.garviza.video.plugin.c314.player.view.PlayerControllerHostView;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.garviza.video.plugin.c314.irdevice.bean.IrBean;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.c314.setting.SettingActivity2;
import com.garviza.video.plugin.c314.setting.presenter.SettingCallback;
import com.garviza.video.plugin.c314.setting.presenter.SettingPresenter;
import com.garviza.video.plugin.c314.setting.presenter.SettingPresenterImpl;
import com.garviza.video.plugin.c314.setting.utils.MobileInfoUtils;
import com.garviza.video.plugin.c314.sharepermission.EventPresenter;
import com.garviza.video.plugin.c314.sharepermission.SharePermissionListener;
import com.app.haique.calender.DatePickerDialog;
import com.bumptech.glide.Glide;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.SPlayer;
import com.velravik.video.player.module.panoramaview.IPanoramaView;
import com.velravik.video.player.panorama.presenter.PanoramaPresenter;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.ui.Utils;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.constant.device.DeviceTypeMapper;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.current.holder.CurrentDeviceHolder;
import com.zendanor.video.device.videotype.VideoFragmentBase;
import com.zendanor.video.localfile.GalleryExplore;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.MissedCallDialog;
import com.zendanor.video.loading.ShareDeviceDialog;
import com.zendanor.video.sdcard.model.SdRulerData;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;
import com.zendanor.video.widget.timeline.listener.TimelineListener;
import com.zendanor.video.widget.timerule.TimeRuleUtils;
import com.huawei.smarthome.external.devicecontrol.PushCallback;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialVideoFragment2 extends VideoFragmentBase implements PlayerControllerHostView, PaneActionListener, ControlView,
        NpsCallback, PlayerCallback, SharePermissionListener, TimelineListener,
        CallView, SettingCallback,
        FragmentControl, NpsContract.NpsCheckView, VideoControl, IPanoramaView {

    protected final String TAG = SpecialVideoFragment2.class.getSimpleName();
    private TraceLogger traceLogger = TraceLogger.getInstance();
    /**
     * Time of the last accepted capture tap. onCaptureClick and onCaptureLongClick both read it,
     * so the 1000 ms throttle covers the two gestures together.
     */
    private long lastRecordTime = 0L;
    private static final int CLICK_INTERVAL_MS = 1000;

    /**
     * 视频旋转
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * 是否有分享对讲权限
     */
    private boolean hasShareTalkPermission = false;
    /**
     * 是否有分享视频控制权限
     */
    private boolean hasShareVideoCtrlPermission = false;
    /**
     * Set to true by openCloudOrder and passed to the order screen. A KEY_UPDATE_CLOUD_INFO event
     * can overwrite it with the Boolean it carries.
     */
    private boolean needUpdateCloudInfo = false;
    /**
     * 是否有分享权限
     */
    private boolean sharePermitted = false;
    /**
     * Null until initData builds the PlayerPresenter. Any call made before syncAppendData must
     * check it first.
     */
    @Nullable
    protected IPlayerPresenter player;

    /**
     * The last online state reported through setPlayerInfo. onRecordBreakCheck uses it to choose
     * whether refreshLive gets true.
     */
    private DeviceOnlineState deviceOnlineState;
    protected PaneCapturePresenter paneCapturePresenter;
    protected CallPresenter callPresenter;
    protected PaneControlPresenter paneControlPresenter;
    protected EventPresenter eventPresenter;
    private ShareDeviceDialog shareDialog;
    protected SettingPresenter settingPresenter;
    protected NpsContract.NpsCheckPresenter npsPresenter;
    /**
     * Guards the one permission load for the "family" role in resumePresenters.
     * setFamilyModeApplied can clear it so that the next resume loads again.
     */
    private boolean familyModeApplied;
    /**
     * Set once onResume has already resumed the presenters after a data sync. syncAppendData reads
     * it to avoid resuming them a second time.
     */
    private volatile boolean resumed = false;
    /**
     * Becomes true at the end of the synchronous part of syncAppendData. Before that, onResume
     * must not call resumePresenters, because player and paneCapturePresenter do not exist yet.
     */
    private boolean dataSynced = false;
    /**
     * Makes addControls run only once, until setControlsAdded(false) allows the pager to be
     * rebuilt.
     */
    private boolean controlsAdded;
    protected TabFragmentAdapter pagerAdapter;
    /**
     * The pager pages built by addControls. sdFragment stays null when the controls were built for
     * a shared ("slave") user, so each caller checks it first.
     */
    private SpecialCloudAndSDFragment2 cloudFragment;
    private SpecialCloudAndSDFragment2 sdFragment;

    /**
     * Page indexes in the order addControls adds them: cloud first, SD second. Only the cloud page
     * exists when the controls are built for a shared user.
     */
    private static final int MODE_CLOUD = 0;
    private static final int MODE_SD = 1;

    /**
     * Command keys that the child fragments send through onEvent. Each key expects a value of a
     * set type: SdRulerData, CloudRulerData, Long or Boolean.
     */
    public static final String KEY_STOP_VIDEO = "stopVideo";
    public static final String KEY_CLOUD_MESSAGE_SIGN_NO_CLOUD = "cloudMessageSignNoCloud";
    public static final String KEY_CLOUD_MESSAGE_SIGN_NULL = "cloudMessageSignNull";
    public static final String KEY_START_CLOUD_VIDEO = "startCloudVideo";
    public static final String KEY_START_SDCARD_VIDEO = "startSDCardVideo";
    public static final String KEY_CLOUD_TIME_RULER_VIEW_DATA_CHANGED = "timeCloudRulerViewDataChanged";
    public static final String KEY_SDCARD_TIME_RULER_VIEW_DATA_CHANGED = "timeSdcardRulerViewDataChanged";
    public static final String KEY_UPDATE_CLOUD_INFO = "updateCloudInfo";

    private String deviceSeries;
    /**
     * Read once, when the fragment object is created. The today* fields below keep the date of
     * creation and are not refreshed, while initData reads a fresh Calendar for the selected date.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * The month is shifted by one because Calendar counts months from 0. These values are used as
     * the day-picker fallback in onDatePicked and as the query date for the cloud date list.
     */
    final int todayYear = calendar.get(Calendar.YEAR);
    final int todayMonth = calendar.get(Calendar.MONTH) + 1;
    final int todayDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Built on demand. The dismiss listener of each dialog sets its field back to null, so the
     * next tap builds a new dialog.
     */
    DatePickerDialog cloudDatePicker;
    DatePickerDialog sdDatePicker;
    /**
     * The day the timeline shows, as a 1-based month with year and day. initData starts it at
     * today, and the arrows and pickers move it.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Days that have cloud recordings, loaded on the first tap of the cloud day label. A non-null
     * empty list stops any later reload, and the picker is not shown.
     */
    List<String> cloudDates;

    private PopupWindow popupWindow;

    @BindView(R.id.player_controller_view)
    protected PlayerControllerView mPlayerControllerView;
    @BindView(R.id.function_controller_view)
    protected FunctionControllerView mFunctionControllerView;
    @BindView(R.id.pane_container_view)
    protected PaneContainerView mPaneContainerView;
    @BindView(R.id.rl_bottom)
    protected RelativeLayout mRlBottom;
    @BindView(R.id.view_center)
    protected View mViewCenter;
    @BindView(R.id.rl_share_no_permission)
    protected RelativeLayout mRlShareNoPermission;
    @BindView(R.id.rl_cloud_jump)
    protected RelativeLayout mRlCloudJump;
    @BindView(R.id.ll_service_and_guard)
    protected LinearLayout llServiceAndGuard;
    @BindView(R.id.ll_cloud_sd)
    protected LinearLayout mLlCloudSd;
    @BindView(R.id.view_pager_cloud_sd)
    protected ViewPager mViewPager;
    @BindView(R.id.splayer)
    protected SPlayer splayer;
    @BindView(R.id.tv_day)
    protected TextView mTvDay;
    @BindView(R.id.iv_cloud)
    protected ImageView mIvCloud;
    @BindView(R.id.iv_sd)
    protected ImageView mIvSd;
    @BindView(R.id.iv_day_left)
    protected ImageView mIvDayLast;
    @BindView(R.id.iv_day_right)
    protected ImageView mIvDayNext;
    @BindView(R.id.iv_gap)
    protected ImageView mIvGap;
    @BindView(R.id.tv_guard_house)
    protected TextView mTvGuardHouse;

    /**
     * The day label opens a picker for the current pager page. The cloud page uses only the days
     * that have recordings; the SD page uses a plain 60-day picker.
     */
    @OnClick(R.id.tv_day)
    public void pickDate() {
        if (mViewPager.getCurrentItem() == MODE_CLOUD) {
            // The first tap only starts the asynchronous load. The picker opens from the callback
            // once a non-empty list has arrived.
            if (cloudDates == null) {
                CloudDatePresenter datePresenter = new CloudDatePresenter(new CloudDatePresenter.CloudDatePresenterCallback() {
                    @Override
                    public void onDatesReceived(List<String> dates) {
                        SpecialVideoFragment2.this.cloudDates = dates;
                        if (cloudDates != null && !cloudDates.isEmpty()) {
                            showCloudDatePicker();
                        }
                    }
                });
                // The query is made for today's year, month and day, taken when the fragment was
                // created.
                datePresenter.loadCloudDates(deviceId, 1, todayYear, todayMonth, todayDay, 31);
            }

            // After the load has finished, later taps reach this check and open the picker at
            // once.
            if (cloudDates != null && !cloudDates.isEmpty()) {
                showCloudDatePicker();
            }
        } else {
            if (sdDatePicker == null) {
                // No list of available days is passed for SD recordings, so the dialog works only
                // from its range of SD_DAY_RANGE days.
                sdDatePicker = new DatePickerDialog(getActivity(), null, SD_DAY_RANGE);

                sdDatePicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelect(String date, boolean changed) {
                        onDatePicked(date, changed);
                    }
                });
                // Dropping the reference on dismiss means each tap builds a fresh dialog. onStop
                // depends on this too.
                sdDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sdDatePicker = null;
                    }
                });
            }
            sdDatePicker.show();
        }
    }


    /**
     * The back arrow moves the selected day one day earlier. The earliest day allowed is 29 days
     * before today, which gives a window of 30 days together with today.
     */
    @OnClick(R.id.iv_day_left)
    public void pickDateLast() {
        // The string is built without zero padding, for example a month of 3 gives "-3-", and is
        // then passed to TimeRuleUtils.offsetDay.
        String lastdate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
        // Offset 1 steps one day back, since pickDateNext uses -1 for the opposite direction. The
        // limit is the date 29 days before today, in the same format.
        String poor = TimeRuleUtils.offsetDay(lastdate, 1);
        String datePoor = TimeRuleUtils.offsetDay(TimeRuleUtils.today(), 29);
        // Here the earlier day would be past the limit: the arrow is disabled and the date stays
        // as it is. The two dates are compared with String.compareTo.
        if (poor.compareTo(datePoor) < 0) {
            mIvDayLast.setEnabled(false);
            mIvDayLast.setAlpha(0.3f);
            return;
        } else if (poor.compareTo(datePoor) == 0) {
            mIvDayLast.setEnabled(false);
            mIvDayLast.setAlpha(0.3f);
        }
        // Any step back leaves a later day available, so the forward arrow is enabled again.
        mIvDayNext.setEnabled(true);
        mIvDayNext.setAlpha(1f);
        // offsetDay is expected to return "year-month-day". The three parts become the new
        // selected date.
        String[] split = poor.split("-");
        selectedYear = Integer.valueOf(split[0]);
        selectedMonth = Integer.valueOf(split[1]);
        selectedDay = Integer.valueOf(split[2]);
        mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(selectedMonth), String.valueOf(selectedDay)));
        // Both pages get the new date so that switching pages keeps the same day. A missing page
        // is only logged.
        if (cloudFragment != null) {
            cloudFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
        } else {
            AppLog.e(TAG, "pickDateLast, cloud fragment == null");
        }
        if (sdFragment != null) {
            sdFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
        } else {
            AppLog.e(TAG, "pickDateLast, local fragment == null");
        }
    }


    /**
     * The forward arrow moves the selected day one day later, up to today. Reaching today disables
     * the arrow.
     */
    @OnClick(R.id.iv_day_right)
    public void pickDateNext() {
        String nextdate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
        // Offset -1 gives the next day. If that day is after today, the arrow is disabled and the
        // date does not change.
        String poor = TimeRuleUtils.offsetDay(nextdate, -1);
        if (poor.compareTo(TimeRuleUtils.today()) > 0) {
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
            return;
        } else if (poor.compareTo(TimeRuleUtils.today()) == 0) {
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
        }
        mIvDayLast.setEnabled(true);
        mIvDayLast.setAlpha(1f);
        String[] split = poor.split("-");
        selectedYear = Integer.valueOf(split[0]);
        selectedMonth = Integer.valueOf(split[1]);
        selectedDay = Integer.valueOf(split[2]);
        mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(selectedMonth), String.valueOf(selectedDay)));
        if (cloudFragment != null) {
            cloudFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
        } else {
            AppLog.e(TAG, "pickDateNext, cloud fragment == null");
        }
        if (sdFragment != null) {
            sdFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
        } else {
            AppLog.e(TAG, "pickDateNext, local fragment == null");
        }
    }


    /**
     * Changing the page fires the page listener from addControls. That listener updates the icons
     * and, outside live mode, switches the playback.
     */
    @OnClick(R.id.iv_cloud)
    void switchCloudFragment() {
        mViewPager.setCurrentItem(MODE_CLOUD);
    }

    @OnClick(R.id.iv_sd)
    void switchSdFragment() {
        mViewPager.setCurrentItem(MODE_SD);
    }

    /**
     * Opens the cloud-service order screen. A running recording is checked first and then a
     * running talk; the matching confirm dialog must be accepted before the screen opens.
     */
    @OnClick(R.id.rl_cloud_jump)
    void onClickCloudJump() {
        // player.onRecordClick toggles, so calling it while recording stops the recording before
        // the screen is left.
        if (player != null && player.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            // Any earlier tipDialog is dismissed first, so only one confirm dialog is on screen
            // and the field always refers to the visible one.
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.record_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            // Cancelling leaves the recording running and the screen open.
                            if (!positiveAction) return;
                            player.onRecordClick();
                            openCloudOrder();
                        }
                    });
            tipDialog.show();
        } else if (player != null && player.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.talk_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onTalkClick();
                            openCloudOrder();
                        }
                    });
            tipDialog.show();
        } else {
            // With nothing running, the screen opens at once.
            openCloudOrder();
        }
    }

    /**
     * Opens the AI or guard settings screen. It uses the same record-then-talk confirmation as
     * onClickCloudJump.
     */
    @OnClick(R.id.rl_guard_jump)
    void onClickGuardJump() {
        if (player != null && player.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.record_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onRecordClick();
                            openGuardSetting();
                        }
                    });
            tipDialog.show();
        } else if (player != null && player.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.talk_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onTalkClick();
                            openGuardSetting();
                        }
                    });
            tipDialog.show();
        } else {
            openGuardSetting();
        }
    }

    /**
     * Builds the cloud picker on the first call and keeps it until it is dismissed. The list of
     * cloud dates is handed to the dialog when it is built; a null list builds a picker with no
     * list.
     */
    final void showCloudDatePicker() {
        // While the dialog exists, a newly loaded cloudDates list does not reach it until the
        // dialog has been dismissed and built again.
        if (cloudDatePicker == null) {
            if (cloudDates != null) {
                cloudDatePicker = new DatePickerDialog(getActivity(), cloudDates, CLOUD_DAY_RANGE);
            } else {
                cloudDatePicker = new DatePickerDialog(getActivity(), null, CLOUD_DAY_RANGE);
            }
            cloudDatePicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelect(String date, boolean changed) {
                    onDatePicked(date, changed);
                }
            });
            cloudDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cloudDatePicker = null;
                }
            });
        }
        cloudDatePicker.show();
    }

    /**
     * Carries out an action that the host app stored for this screen. It runs only for an online
     * device, and the stored intent is cleared only once it has been handled.
     */
    private void handleInvokeIntent() {
        String invokeIntent = VelravikApplication.getInstance().getInvokeIntent();
        if (TextUtils.isEmpty(invokeIntent)) {
            return;
        }
        // Returning here keeps the stored intent, so a later resume can try it again once the
        // device is online.
        if (currentDevice == null || currentDevice.getOnlineType() != OnlineType.ONLINE) {
            return;
        }
        // "add_psp" opens the preset pane. "invoke_remote_control" reads the stored JSON into
        // remoteControlBean. "add_remote_control" and unknown values only clear the intent.
        switch (invokeIntent) {
            case "add_psp":
                LogUtil.d(TAG, "initInvokeIntent invokeIntent == ADD_PSP");
                showPlayerPane();
                break;
            case "add_remote_control":
                break;
            case "invoke_remote_control":
                String remoteControlJson = VelravikApplication.getInstance().getRemoteControlData();
                // Gson returns null for a null or empty JSON string, so remoteControlBean can end
                // up null.
                remoteControlBean = new com.google.gson.Gson().fromJson(remoteControlJson, IrBean.class);
                LogUtil.e("SmartHome", "intent huaweiIRBean : " + remoteControlBean);
                break;
            default:
        }
        // The intent is cleared so the next resume does not run the same action again.
        VelravikApplication.getInstance().setInvokeIntent(null);
    }

    private IrBean remoteControlBean;

    /**
     * Leaves the live view and opens the order page for the cloud service of this device.
     * currentDevice must be set and must list at least one product type, because only the first
     * one is read.
     */
    final void openCloudOrder() {
        // onLeave tells the player that the screen is going away before the order activity starts.
        if (player != null) {
            player.onLeave();
        }
        needUpdateCloudInfo = true;

        // The service type comes from the first product type only. A device with several types is
        // ordered by its first one.
        ProductType productType = this.currentDevice.getProductTypes().get(0);
        String cloudServiceType = DeviceHelper.getServiceType(productType);
        String alias = this.currentDevice.getAlias();

        OrderDetailWebViewActivity.start(getActivity(), deviceId, cloudServiceType, alias,
                DeviceTypeMapper.toCloudDeviceType(currentDevice.getDeviceType()), false, 0, needUpdateCloudInfo);
    }

    /**
     * Resumes the player and the capture presenter, then lays out the screen for the user's role.
     * Both presenters must exist, so this is called only after initData.
     */
    private void resumePresenters() {
        player.onResume();
        paneCapturePresenter.onResume();
        // Users with the "family" role lose the center view, the cloud button and the service row.
        // Their bottom area waits for the permission result in onPermissionsLoaded or onFailure.
        if ("family".equals(VelravikApplication.getInstance().getRole())) {
            mViewCenter.setVisibility(View.GONE);
            mRlCloudJump.setVisibility(View.GONE);
            llServiceAndGuard.setVisibility(View.GONE);
            // The permission load runs once per fragment. Later resumes keep whatever result the
            // listener last applied.
            if (!familyModeApplied) {
                familyModeApplied = true;
                eventPresenter = new EventPresenter(this);
                // The result comes back through onPermissionsLoaded on success or onFailure on
                // error.
                eventPresenter.loadPermission(1005, deviceId);
            }
        } else {
            mViewCenter.setVisibility(View.VISIBLE);
            mRlCloudJump.setVisibility(View.VISIBLE);
            // The service row comes back only in live mode while the pane is closed. In playback,
            // or with the pane open, its current state is kept.
            if (PlayerMode.LIVE_PLAYER_MODE.equals(player.getCurrentPlayMode())
                    && mPaneContainerView.getVisibility() != View.VISIBLE) {
                llServiceAndGuard.setVisibility(View.VISIBLE);
            }
            mRlBottom.setVisibility(View.VISIBLE);
            mLlCloudSd.setVisibility(View.VISIBLE);
            mRlShareNoPermission.setVisibility(View.GONE);
            // Owners get both the cloud and SD pages. addControls returns at once if the pager was
            // already built.
            addControls(false);
        }
        // The invoke intent is handled after the layout is set, because "add_psp" opens the pane
        // and hides the service row.
        handleInvokeIntent();
        callPresenter.loadCallState(deviceId);
    }

    /**
     * 是否为PSP首次提示
     */
    private boolean isPspFirstTip() {
        // Stored per device, with true as the default. The first tap on the preset button writes
        // false.
        SharedPreferences sharedPreferences = BaseApplication.instance.getSharedPreferences("psp_first_tip", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(DeviceKeyUtils.getDeviceKey(deviceId), true);
    }

    /**
     * Picks up the device chosen in the app, handles a return to live that a finished SD format
     * left pending, and disables the buttons. They stay disabled until the player reports a
     * running stream.
     */
    @Override
    public void onResume() {
        super.onResume();
        // setDeviceId also moves the capture pane to the new device when the player already exists
        // and the id has changed.
        setDeviceId(VelravikApplication.getInstance().getCurrentDeviceId());
        paused = false;

        // Set by onEventLocalSD after a successful SD format in SD playback. The return to live
        // waits until the screen is visible again, and the SD page then reloads.
        if (pendingReturnToLive) {
            pendingReturnToLive = false;
            onClickReturnToLive();
            if (sdFragment != null) {
                sdFragment.onLazyLoad();
            }
        }
        // 设置播放器按键不可点击
        mPlayerControllerView.setBtnEnable(false);
        // 设置功能按键不可点击
        mFunctionControllerView.setBtnEnable(false);
        // Before the first sync, the presenters do not exist. In that case syncAppendData resumes
        // them itself, because resumed is still false.
        if (dataSynced) {
            resumePresenters();
            resumed = true;
            LogUtil.d(TAG, "onResume, had synced data and exec invoke resume");
        }

        // pendingPlayerResume is set by onPipChanged. Coming back from picture-in-picture takes
        // the player out of that mode.
        if (pendingPlayerResume && VelravikApplication.getInstance().isBackFromPip()) {
            player.setPipMode(false, false);
        }
    }

    /**
     * Set by onResume and onPause.
     */
    boolean paused = false;

    private boolean pendingReturnToLive;
    private boolean pendingPlayerResume;

    /**
     * Pauses the player and the capture presenter, which may still be null before the first sync,
     * and closes an open pane.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (player != null) {
            player.onPause();
        }
        if (paneCapturePresenter != null) {
            paneCapturePresenter.onPause();
        }
        // Only logs, and only for devices that are not offline.
        if (currentDevice != null && currentDevice.getOnlineType() != OnlineType.OFFLINE) {
            AppLog.d(TAG, "onPause");
        }
        // While the pane is visible, onPaneStateChanged closes it and restores the service row for
        // owners.
        if (mPaneContainerView.getVisibility() == View.VISIBLE) {
            onPaneStateChanged(View.GONE);
        }
    }

    /**
     * Closes open date pickers when the screen stops. Their dismiss listeners then set the fields
     * back to null.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (cloudDatePicker != null && cloudDatePicker.isShowing()) {
            cloudDatePicker.dismiss();
        }
        if (sdDatePicker != null && sdDatePicker.isShowing()) {
            sdDatePicker.dismiss();
        }
    }

    /**
     * The host calls this once the device data is ready. It builds everything in initData and
     * starts the live stream, then loads presets, pan-tilt state, cloud state, settings, guides,
     * push switch and survey check in order.
     */
    @Override
    public void syncAppendData() {
        // initData must run first, because every presenter used below is created there.
        initData();
        player.startLive();
        // When onResume came before the sync, it skipped resumePresenters, so it is run here.
        if (!resumed) {
            LogUtil.d(TAG, "syncAppendData, not invoke resume so do it");
            resumePresenters();
        }
        paneCapturePresenter.loadPsp();
        paneCapturePresenter.loadPtz();
        paneCapturePresenter.setPspEditMode(false);
        loadCloudState();

        // captureThumb is a bound view, so the touch listener can be attached once the data is
        // ready.
        bindTouchListener(captureThumb);

        if (currentDevice != null && currentDevice.getOnlineType() != OnlineType.OFFLINE) {
            settingPresenter.loadSettings(deviceId);
        }

        // The first-launch guide shows once per device for owned devices. showFirstLaunchGuide
        // writes the flag that stops it showing again.
        if (isFirstLaunch()) {
            LogUtil.d(TAG, "xl||firstGuide checkIsFirstLaunch() == true, show first time guide");
            showFirstLaunchGuide();
        }
        // In smart-home host mode the owner is any user of a device that is not shared. Otherwise
        // ownership follows the login type.
        boolean isOwner;
        if (VelravikApplication.isSmarthomeHost()) {
            isOwner = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            isOwner = VelravikApplication.getInstance().isLoginTypeOne();
        }
        // The cast requires the host activity to be a SpecialVideoActivity.
        if (isOwner && ((SpecialVideoActivity) getActivity()).needLoadPushSwitch()) {
            loadPushSwitch();
        }
        if (currentDevice != null) {
            AppLog.d(TAG, "syncAppendData nps getDeviceBindTime: " + currentDevice.getDeviceBindTime() + "  getDeviceRomCurVer: " + currentDevice.getDeviceRomCurVer());
        }
        // Set before the survey check so that the early return below still marks the data as
        // synced.
        dataSynced = true;

        // The standalone flavor never runs the survey check.
        if (VelravikApplication.isStandaloneFlavor()) {
            AppLog.i(TAG, " isFlavorContoso no nps");
            return;
        }
        // A bind time of 0 or less skips the check. The language tag is built in lower case, so
        // language "en" with country "US" gives "en-us".
        if (DeviceModel.isNpsSupported()) {
            if (currentDevice != null && currentDevice.getDeviceBindTime() > 0) {
                Locale curLocale = getResources().getConfiguration().locale;
                String country = curLocale.getCountry();
                String language = curLocale.getLanguage();
                AppLog.i(TAG, "nps device.getDeviceId() " + currentDevice.getDeviceId());
                npsPresenter.checkNps(currentDevice.getDeviceBindTime(), currentDevice.getDeviceId(), (language + "-" + country).toLowerCase(), country, "");
            }
        } else {
            AppLog.i(TAG, "hq5s this device type no nps");
        }
    }

    /**
     * 是否为首次启动
     */
    private boolean isFirstLaunch() {
        // True for owned devices until showFirstLaunchGuide writes false for the device key. A
        // shared device, or no device, gives false.
        SharedPreferences gallerySp = BaseApplication.instance.getSharedPreferences("lanuch_file", Context.MODE_PRIVATE);
        return currentDevice != null && (!DeviceHelper.isShareDevice(currentDevice))
                && gallerySp.getBoolean(DeviceKeyUtils.getDeviceKey(deviceId), true);
    }

    /**
     * 更新设备Push开关数据
     */
    public void loadPushSwitch() {
        // Reads the device's message push switch and passes it on to the smart-home manager's
        // notification setting. Results are observed on the main thread, and errors are only
        // logged.
        Velravik.get().getPushStatusService()
                .getMsgPushSwitch(1, VelravikApplication.getInstance().getCurrentDeviceId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pushSwitchResult -> {
                    if (pushSwitchResult != null) {
                        setSmarthomeNotification(pushSwitchResult.isOpen());
                    }
                }, throwable -> AppLog.e(TAG, "loadPushSwitch, " + throwable.getMessage()));
    }

    /**
     * Asks the cloud service whether cloud storage is open for the current device and stores the
     * first answer in the application.
     */
    private void loadCloudState() {
        // A device missing from the cache becomes an empty channel list, because toDeviceChannels
        // skips null entries.
        Device device = DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getCurrentDeviceId());
        Velravik.get().getCloudService().getCloudState(1, toDeviceChannels(Arrays.asList(device)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(cloudStateResult -> {
                    // There is no observeOn here, so the result handler runs on the IO scheduler.
                    // setCloudOpened only writes a flag in the application.
                    if (cloudStateResult != null && cloudStateResult.getCloudStates() != null
                            && !cloudStateResult.getCloudStates().isEmpty()) {
                        setCloudOpened(cloudStateResult.getCloudStates().get(0).getCloudState());
                    }
                }, throwable -> LogUtil.e(TAG, "loadCloudState, " + throwable.getMessage()));
    }

    /**
     * Maps each non-null device to a DeviceChannel with channel 1. Null entries are skipped, and a
     * null list gives an empty list.
     */
    private static List<DeviceChannel> toDeviceChannels(List<Device> devices) {
        List<DeviceChannel> channels = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                if (device != null) {
                    channels.add(new DeviceChannel(device.getDeviceId(), 1));
                }
            }
        }
        return channels;
    }

    public boolean isControlsAdded() {
        return controlsAdded;
    }

    public void setControlsAdded(boolean controlsAdded) {
        this.controlsAdded = controlsAdded;
    }

    public void setDataSynced(boolean dataSynced) {
        this.dataSynced = dataSynced;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void setFamilyModeApplied(boolean familyModeApplied) {
        this.familyModeApplied = familyModeApplied;
    }

    /**
     * Reports live mode when no player exists yet.
     */
    public PlayerMode getCurrentPlayMode() {
        if (player == null) {
            return PlayerMode.LIVE_PLAYER_MODE;
        }
        return player.getCurrentPlayMode();
    }

    /**
     * Updates the device on the base class and the player. When the id really changes on an
     * existing player, the capture pane is moved to the camera from the cache.
     */
    @Override
    public void setDeviceId(String deviceId) {
        // deviceId is reached through the class name, so it is a static field of the base class
        // shared by every instance. The comparison is made before super.setDeviceId overwrites it.
        // When newInstance calls this there is no player yet, so switched is false.
        boolean switched = player != null && deviceId != null && !deviceId.equals(SpecialVideoFragment2.deviceId);
        super.setDeviceId(deviceId);
        // Writing the id also goes to the player, so the next stream uses it.
        if (player != null) player.setDeviceId(deviceId);
        // Another camera picked on the multi-camera screen: the pane turns that one.
        if (switched) {
            currentDevice = DeviceCache.getInstance().getDevice(deviceId);
            paneCapturePresenter.setDevice(currentDevice);
            paneCapturePresenter.setDeviceId(deviceId);
        }
    }

    @Override
    public void setOnDown() {
    }

    @Override
    public void setOnUp() {
    }

    /**
     * A player error resets the playback speed on the cloud page.
     */
    @Override
    public void showPlayerError() {
        if (cloudFragment != null)
            cloudFragment.resetSpeed();
    }

    /**
     * Function mode 0 is the one onPlayerModeChanged sets for playback. The service row is hidden
     * as well.
     */
    @Override
    public void hidePlayerError() {
        mFunctionControllerView.setPlayMode(0);
        llServiceAndGuard.setVisibility(View.GONE);
    }

    @Override
    public void retryCloudOnPlayVideo() {
        if (cloudFragment != null) {
            cloudFragment.retryOnPlayVideo();
        } else {
            LogUtil.s(TAG, "retryCloudOnPlayVideo cloudRecordFragment == null");
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Below Android M the dialog is not shown at all, because
     * Settings.ACTION_MANAGE_OVERLAY_PERMISSION needs API 23.
     */
    @Override
    public void showPipPermissionDialog() {
        // Any earlier dialog is dismissed first, so the field always holds the visible one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pipPermissionDialog != null) {
                pipPermissionDialog.dismiss();
            }
            pipPermissionDialog = ConfirmDialog.create(getContext())
                    .setMessageText(R.string.smarthome_pip_permission_request)
                    .setConfirmText(R.string.smarthome_pip_permission_goto_set)
                    .setCancelText(R.string.smarthome_pip_permission_not_now)
                    .setOnButtonClickListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean confirmed) {
                            pipPermissionDialog.dismiss();
                            if (confirmed && getContext() != null) {
                                // The settings page opens scoped to this package through a
                                // "package:" URI.
                                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getContext().getPackageName())));
                            }
                        }
                    });
            pipPermissionDialog.show();
        }
    }

    /**
     * Takes a snapshot. The first time, the capture tip shows instead. After that, taps less than
     * 1000 ms apart are refused: a tap 600 ms after the last capture shows the "please slow"
     * toast, a tap 1200 ms after it captures.
     */
    @Override
    public void onCaptureClick() {
        // A stored 0 means the tip has not been shown yet. showCaptureTips writes 1 once the user
        // closes it.
        if (SettingsStore.getInstance(getContext()).getPackageInt(KEY_CAPTURE_RECORD_TIP, 0) > 0) {
            if (System.currentTimeMillis() - lastRecordTime < CLICK_INTERVAL_MS) {
                ToastUtil.showShort(BaseApplication.instance, R.string.please_slow);
                return;
            }
            // The capture button is disabled while the capture runs.
            paneCapturePresenter.setCaptureEnable(false);
            lastRecordTime = System.currentTimeMillis();
            player.capture(null);
        } else {
            showCaptureTips();
        }
    }

    /**
     * Starts or stops talking. In the standalone flavor a user who is not login type one needs the
     * shared talk permission. The first use only shows the talk tip.
     */
    @Override
    public void onTalkClick() {
        AppLog.d(TAG, "doClickTalk hasShareTalkPermission: " + hasShareTalkPermission);
        if (VelravikApplication.isStandaloneFlavor() && !VelravikApplication.getInstance().isLoginTypeOne()) {
            if (!hasShareTalkPermission) {
                ToastUtil.show(getContext(), getString(R.string.no_share_talk_permission));
                return;
            }
        }
        // The tip flag is written before the tip shows, so the second tap goes on to check the
        // permission and talk.
        if (SettingsStore.getInstance(getContext()).getPackageInt(KEY_SHOW_TALK_TIPS, 0) > 0) {
            // Without the microphone the player does not talk: the permission is asked first.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 321 is the code onRequestPermissionsResult matches. Talk starts
                // there once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 321);
            } else if (player != null) {
                player.onTalkClick();
            }
        } else {
            SettingsStore.getInstance(getContext()).setPackageInt(KEY_SHOW_TALK_TIPS, 1);
            showTalkTip();
        }
    }

    /**
     * Starts or stops recording behind the same first-use capture tip as onCaptureClick, but
     * without the 1000 ms throttle.
     */
    @Override
    public void onRecordClick() {
        if (SettingsStore.getInstance(getContext()).getPackageInt(KEY_CAPTURE_RECORD_TIP, 0) > 0) {
            paneCapturePresenter.setCaptureEnable(false);
            player.onRecordClick();
        } else {
            showCaptureTips();
        }
    }

    /**
     * Called before live is refreshed. A running recording or talk is offered for stopping.
     * Otherwise live restarts and an open pane is closed.
     */
    @Override
    public void onRecordBreakCheck() {
        if (player != null && player.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.record_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onRecordClick();
                        }
                    });
            tipDialog.show();
        } else if (player != null && player.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.talk_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onTalkClick();
                        }
                    });
            tipDialog.show();
        } else {
            // refreshLive gets true only when the last state from setPlayerInfo was ONLINE. A
            // state that was never set also gives false.
            if (player != null) {
                if (deviceOnlineState == DeviceOnlineState.ONLINE) {
                    player.refreshLive(true);
                } else {
                    player.refreshLive(false);
                }
            }
            if (mPaneContainerView.getVisibility() == View.VISIBLE) {
                onPaneStateChanged(View.GONE);
            }
        }
    }

    /**
     * Shared by all the confirm dialogs. Each flow dismisses the previous one before replacing it,
     * except showCaptureTips, which only replaces the field.
     */
    ConfirmDialog tipDialog;

    /** A break confirmed: the running recording, or else the talk, stops. */
    void onDialogConfirmed() {
        if (player == null) {
            return;
        }
        if (player.isRecording()) {
            player.onRecordClick();
        } else if (player.isTalking()) {
            player.onTalkClick();
        }
    }

    /**
     * Opens the multi-camera screen. Recording, then talk, must be confirmed as stopped first.
     */
    @Override
    public void onMultiScreenClick() {
        if (player != null && player.isRecording()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.record_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onRecordClick();
                            doClickMultiScreen();
                        }
                    });
            tipDialog.show();
        } else if (player != null && player.isTalking()) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = ConfirmDialog.create(getContext())
                    .setMessage(R.string.talk_break_tip)
                    .setOnActionListener(new ConfirmDialog.OnActionListener() {
                        @Override
                        public void onAction(boolean positiveAction) {
                            if (!positiveAction) return;
                            player.onTalkClick();
                            doClickMultiScreen();
                        }
                    });
            tipDialog.show();
        } else {
            doClickMultiScreen();
        }
    }

    /**
     * Opens or closes the pane on its pan-tilt tab. In host mode only ownership is computed.
     * Otherwise a user who is not the owner needs the shared video-control permission.
     */
    @Override
    public void onPtzClick() {
        AppLog.d(TAG, "doClickPtz hasShareVideoCtrlPermission: " + hasShareVideoCtrlPermission);
        // isOwner decides whether the service row changes below.
        boolean isOwner;
        if (VelravikApplication.isSmarthomeHost()) {
            isOwner = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            isOwner = VelravikApplication.getInstance().isLoginTypeOne();
            if (!isOwner) {
                if (!hasShareVideoCtrlPermission) {
                    ToastUtil.show(getContext(), getString(R.string.no_share_video_ctrl_permission));
                    return;
                }
            }
        }
        // A visible pane closes whatever tab is showing, even if it is the preset tab.
        if (mPaneContainerView.getVisibility() == View.VISIBLE) {
            paneControlPresenter.setPspSelected(false);
            paneControlPresenter.setPtzSelected(false);
            mPaneContainerView.hide();
            if (isOwner) {
                llServiceAndGuard.setVisibility(View.VISIBLE);
            }
        } else {
            paneControlPresenter.setPspSelected(false);
            paneControlPresenter.setPtzSelected(true);
            mPaneContainerView.show();
            mPaneContainerView.showPtz();
            if (isOwner) {
                // INVISIBLE keeps the space of the row while the pane is open, so the layout does
                // not shift.
                llServiceAndGuard.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Acts like onRecordClick: it toggles recording behind the capture tip.
     */
    @Override
    public void onCaptureTipClick() {
        if (SettingsStore.getInstance(getContext()).getPackageInt(KEY_CAPTURE_RECORD_TIP, 0) > 0) {
            paneCapturePresenter.setCaptureEnable(false);
            player.onRecordClick();
        } else {
            showCaptureTips();
        }
    }

    /**
     * Takes a snapshot like onCaptureClick and uses the same throttle timestamp.
     */
    @Override
    public void onCaptureLongClick() {
        if (SettingsStore.getInstance(getContext()).getPackageInt(KEY_CAPTURE_RECORD_TIP, 0) > 0) {
            if (System.currentTimeMillis() - lastRecordTime < CLICK_INTERVAL_MS) {
                ToastUtil.showShort(BaseApplication.instance, R.string.please_slow);
                return;
            }
            paneCapturePresenter.setCaptureEnable(false);
            lastRecordTime = System.currentTimeMillis();
            player.capture(null);
        } else {
            showCaptureTips();
        }
    }

    /**
     * Opens the customer-service page for the device series that initData set. Before initData the
     * series is null.
     */
    @Override
    public void onCustomerServiceClick() {
        if (getActivity() != null) {
            CustomerServiceWebViewActivity.start(getActivity(), deviceSeries);
        } else {
            AppLog.e(TAG, "doClickCustomerService, getActivity is null");
        }
    }

    /**
     * The first tap for a device only shows the preset guide and writes the flag. Later taps open
     * or close the pane on its preset tab.
     */
    @Override
    public void onPspClick() {
        AppLog.d(TAG, "doClickPsp");
        if (isPspFirstTip()) {
            // The flag is saved before the guide shows, so closing the guide in any way still
            // counts as seen.
            BaseApplication.instance.getSharedPreferences("psp_first_tip", Context.MODE_PRIVATE).edit()
                    .putBoolean(DeviceKeyUtils.getDeviceKey(deviceId), false).apply();
            GuideDialog.create(getContext()).setShowCancel(false)
                    .setImage(R.drawable.psp_guide_tip).setButtonText(R.string.know)
                    .setDetail(R.string.psp_guide_detail)
                    .setTitleText(R.string.psp_guide)
                    .setOnButtonClickListener(new GuideDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(GuideDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }
        boolean isOwner;
        if (VelravikApplication.isSmarthomeHost()) {
            isOwner = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            isOwner = VelravikApplication.getInstance().isLoginTypeOne();
        }
        if (mPaneContainerView.getVisibility() == View.VISIBLE) {
            paneControlPresenter.setPtzSelected(false);
            paneControlPresenter.setPspSelected(false);
            mPaneContainerView.hide();
            if (isOwner) {
                llServiceAndGuard.setVisibility(View.VISIBLE);
            }
        } else {
            paneControlPresenter.setPtzSelected(false);
            paneControlPresenter.setPspSelected(true);
            mPaneContainerView.show();
            mPaneContainerView.showPsp();
            if (isOwner) {
                llServiceAndGuard.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClickNps() {
        if (currentDevice != null) {
            NpsQAActivity.start(getActivity(), currentDevice.getDeviceId(), currentDevice.getAlias());
        }
    }

    @Override
    public boolean isTalking() {
        if (player != null) {
            return player.isTalking();
        }
        return false;
    }

    @Override
    public boolean isRecording() {
        if (player != null) {
            return player.isRecording();
        }
        return false;
    }

    @Override
    public void setPlayerMode(boolean isVod) {
        if (paneControlPresenter != null) {
            paneControlPresenter.setPlayerMode(isVod);
        }
    }

    /**
     * True only when the night bits say YES. NO and UNDEFINED both give false.
     */
    public boolean isDarkMode() {
        int currentMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentMode != Configuration.UI_MODE_NIGHT_NO) {
            return currentMode == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }

    /**
     * Keeps the new orientation for showCaptureView and onPlayerModeChanged, and passes the change
     * to the player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // showCaptureView shows thumbnails only in portrait, and the return-to-live button hides
        // in landscape.
        orientation = newConfig.orientation;
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
        // Only the standalone flavor turns the controller view, and only when its orientation
        // differs.
        if (VelravikApplication.isStandaloneFlavor()) {
            if (mPlayerControllerView != null) {
                int controllerViewOrientation = mPlayerControllerView.getOrientation();
                if (controllerViewOrientation != orientation) {
                    mPlayerControllerView.setOrientation(orientation);
                }
            }
        }
    }

    /**
     * Inflates and binds the layout, locks portrait and registers for EventBus. The other
     * presenters wait for initData, but callPresenter is needed by resumePresenters and the VoIP
     * dialog, so it is made here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // from a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_special_video2, null);
        rootView.setKeepScreenOn(true);
        ButterKnife.bind(this, rootView);
        traceLogger.trace("SpecialVideoFragment  onCreateView");
        LogUtil.d(TAG, "onCreateView");
        // Made here, unlike the presenters from initData.
        callPresenter = new CallPresenterImpl(this);

        //锁定竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewAnimUtils.init(getContext().getApplicationContext());
        if (mPaneContainerView != null) {
            mPaneContainerView.setIncludeFragment(this);
        }
        // Needed for onEventLocalSD. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    protected void onLazyLoad() {
    }

    /**
     * Clears the thumbnail load and releases the capture and panorama presenters. The stream stops
     * before the player is destroyed.
     */
    @Override
    public void onDestroy() {
        Glide.with(this).clear(captureThumb);
        if (paneCapturePresenter != null) {
            paneCapturePresenter.destroy();
        }
        if (panoramaPresenter != null) {
            panoramaPresenter.release();
        }

        // stopVideo comes before destroy so the device's stream is stopped while the player still
        // exists.
        if (player != null) {
            player.stopVideo(deviceId);
            player.destroy(true);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the device from the cache and builds the player and the presenters. It also resets the
     * selected day to today. syncAppendData calls it, and all later calls depend on what it
     * creates.
     */
    @Override
    protected void initData() {
        LogUtil.d(TAG, "initData");
        traceLogger.trace("BaseVideoFragment  onCreateView");
        // A device missing from the cache leaves currentDevice null. The presenters are still
        // built, and the series-based labels stay at their defaults.
        currentDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (currentDevice != null) {
            CurrentDeviceHolder.INSTANCE.setCurrentDevice(currentDevice);
            deviceSeries = DeviceHelper.getDeviceSeries(currentDevice);
            mFunctionControllerView.setDeviceType(deviceSeries);
            // HQ5s devices relabel the guard button as AI settings and use another SD icon.
            if (DeviceHelper.isHQ5sDevice(currentDevice)) {
                mTvGuardHouse.setText(R.string.ai_set);
                mIvSd.setImageResource(R.drawable.btn_sd_selector);
            }
        }
        // A type not set through newInstance falls back to ONLINE_IPC.
        if (videoType == null) {
            videoType = DeviceVideoType.ONLINE_IPC;
        }
        // The buttons stay disabled until setPlayerInfo sees a running stream.
        player = new PlayerPresenter(this, videoType, splayer, mPlayerControllerView);
        // 设置播放器按键不可点击
        player.setBtnEnable(false);
        // 设置播放按钮不可点击
        player.setPausePlayBtnEnable(false);

        player.setDeviceId(deviceId);

        player.setVideoType(videoType);

        // The video takes the full screen width at a 4:3 scale.
        player.setVideoSize(getResources().getDisplayMetrics().widthPixels, PlayerPresenter.SCALE_4_3);

        paneControlPresenter = new PaneControlPresenterImpl(this, mFunctionControllerView);
        paneCapturePresenter = new PaneCapturePresenterImpl(getContext(), this, mPaneContainerView);
        paneCapturePresenter.setDevice(currentDevice);
        paneCapturePresenter.setDeviceId(deviceId);
        npsPresenter = new NpsCheckPresenterImpl(this);

        settingPresenter = new SettingPresenterImpl(this);

        // A fresh Calendar, so the selected day is the current day even when the today* fields
        // were taken earlier.
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);

        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(selectedMonth), String.valueOf(selectedDay)));
        // Today is the latest day allowed, so the forward arrow starts disabled.
        mIvDayNext.setEnabled(false);
        mIvDayNext.setAlpha(0.3f);
    }


    /**
     * Leaves the live view and opens the settings screen. DZ models get SettingActivity by device
     * id; the others get SettingActivity2 by alias.
     */
    @Override
    public void openSetting(String alias) {
        if (player != null) {
            player.onLeave();
        }
        AppLog.i("TAG", "PluginStyle=" + VelravikApplication.getInstance().getPluginStyle());
        if (DeviceModel.isDzModel()) {
            SettingActivity.start(getActivity(), deviceId);
        } else {
            SettingActivity2.start(getActivity(), alias);
        }
    }

    @Override
    public void setRecordingState(boolean isRecording) {
        LogUtil.d(TAG, "setRecordingState, is recording: " + isRecording);
        mFunctionControllerView.setRecordSelected(isRecording);
    }

    /**
     * The floating return-to-live button is enabled only while it is visible.
     */
    @Override
    public void showReturnToLive(boolean show) {
        if (show) {
            tvReturnToLiveFab.setVisibility(View.VISIBLE);
            tvReturnToLiveFab.setEnabled(true);
        } else {
            tvReturnToLiveFab.setVisibility(View.GONE);
            tvReturnToLiveFab.setEnabled(false);
        }
    }

    /**
     * Refreshes the current pager page. Both pages must exist; the SD page is missing when only
     * the cloud page was added.
     */
    @Override
    public void refresh() {
        if (mViewPager.getCurrentItem() == MODE_CLOUD) {
            cloudFragment.onRefresh();
        } else {
            sdFragment.onRefresh();
        }
    }

    @Override
    public void moveTaskToBack(boolean nonRoot) {
        getActivity().moveTaskToBack(nonRoot);
    }

    @Override
    public void onPreviousDay() {
        pickDateLast();
    }

    @Override
    public void onNextDay() {
        pickDateNext();
    }

    @Override
    public void startServiceIntent(Intent intent) {
        getActivity().startService(intent);
    }

    /**
     * EventBus delivers these string events on the main thread. Both cases act only during SD
     * playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocalSD(String action) {

        AppLog.d(TAG, "onEventLocalSD getCurrentPlayMode: " + player.getCurrentPlayMode() + "   cmd: " + action);
        switch (action) {
            case "formatSdCardSuccess":
                if (player != null
                        && PlayerMode.SD_CARD_PLAYER_MODE.equals(player.getCurrentPlayMode())) {
                    // The return to live waits for the next onResume, which then reloads the SD
                    // page.
                    pendingReturnToLive = true;
                }
                break;
            case "formatSdCard":
                if (player != null
                        && PlayerMode.SD_CARD_PLAYER_MODE.equals(player.getCurrentPlayMode())) {
                    AppLog.d(TAG, "SD_CARD_PLAYER_MODE release: ");
                    // Formatting is about to start, so the player lets go of the SD stream.
                    player.release();
                }
                break;
            default:
        }
    }

    /**
     * SettingsStore flags: 0 means the tip has not been shown yet, 1 means it has.
     */
    static final String KEY_SHOW_TALK_TIPS = "show_talk_tips";
    private static final String KEY_CAPTURE_RECORD_TIP = "capture_record_tips";

    /**
     * Shows the one-time tip before the first capture or recording. It has a single button and
     * cannot be closed by a touch outside.
     */
    private void showCaptureTips() {
        tipDialog = ConfirmDialog.create(getContext())
                .setButtonText(R.string.know)
                .setShowCancel(false)
                .setOnActionListener(new ConfirmDialog.OnActionListener() {
                    @Override
                    public void onAction(boolean positiveAction) {
                        // The flag is written whichever way the dialog is closed, so the next tap
                        // captures or records.
                        SettingsStore.getInstance(getContext()).setPackageInt(KEY_CAPTURE_RECORD_TIP, 1);
                    }
                });
        tipDialog.setMessage(R.string.capture_tips);
        // Only touches outside are blocked; the dialog may still close in other ways without
        // writing the flag.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * Opens the pane on the preset tab for the "add_psp" invoke intent, after resetting the pane's
     * button selection.
     */
    private void showPlayerPane() {
        paneControlPresenter.reset();

        if (mPaneContainerView.getVisibility() != View.VISIBLE) {
            mPaneContainerView.show();
        }
        mPaneContainerView.showPsp();

        boolean isOwner;
        if (VelravikApplication.isSmarthomeHost()) {
            isOwner = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            isOwner = VelravikApplication.getInstance().isLoginTypeOne();
        }
        if (isOwner) {
            // GONE here, unlike the INVISIBLE used by the button toggles, so the row gives up its
            // space.
            llServiceAndGuard.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the live view before the AI settings screen opens for the device.
     */
    final void openGuardSetting() {
        if (player != null) {
            player.onLeave();
        }
        SettingAIActivityDZ01.start(getActivity(), deviceId);
    }

    /**
     * Takes a thumbnail of the current camera, then opens the multi-camera screen with every
     * compatible device when there are 4 or fewer. With 5 or more, or no list at all, a dialog
     * shows instead.
     */
    final void doClickMultiScreen() {
        // The snapshot goes to the device's capture file, so the multi-camera screen can show a
        // current picture.
        captureLocalThumb();
        List<Device> devices = DeviceCache.getInstance().getCompatibleDevicesListByDeviceId(VelravikApplication.getInstance().getCurrentDeviceId());
        boolean multiScreenEnable = false;
        // A null list keeps multiScreenEnable false. An empty list passes, and the screen opens
        // with no devices.
        if (devices != null) {
            int deviceCount = devices.size();
            multiScreenEnable = deviceCount <= 4;
        }
        // Every device is marked checked, and the ids are saved joined with ";", so ids a and b
        // give "a;b;".
        if (multiScreenEnable) {
            StringBuilder localSelectedIds = new StringBuilder();
            for (Device device : devices) {
                //设置设备多机同屏预览全选
                device.deviceCheck = DeviceCheck.DEVICE_CHECKED;
                //拼装本地设备选中IDs
                localSelectedIds.append(device.getDeviceId());
                localSelectedIds.append(";");
            }
            String selectedIds = localSelectedIds.toString();
            LogUtil.d(TAG, "doClickMultiScreen, local selected ids : " + selectedIds);
            //存储本地选中的设备
            SettingsStore.getInstance(getContext()).setPackageString("multi_channel_same_screen_select_device_ids", selectedIds);

            // The list is sorted first, and then the current camera is moved to the front while
            // the others keep their sorted order.
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            List<Device> sortList = new ArrayList<>();
            for (Device device : devices) {
                // Each match is inserted at index 0. With a single match the current camera ends
                // up first.
                if (device.getDeviceId().equals(VelravikApplication.getInstance().getCurrentDeviceId())) {
                    sortList.add(0, device);
                } else {
                    sortList.add(device);
                }
            }
            MultiChannelSameScreenActivity.start(getContext(), sortList);
        } else {
            // The dialog is built once and then reused.
            if (sameScreenDialog == null) {
                sameScreenDialog = MultiChanelSameScreenDialog.create(getContext());
            }
            sameScreenDialog.show();
        }
    }

    private MultiChanelSameScreenDialog sameScreenDialog;


    /**
     * Takes a snapshot into the device's capture file. Any old file is deleted first, so a file
     * that exists afterwards comes from this capture.
     */
    private void captureLocalThumb() {
        File captureFile = CaptureFileUtils.getCaptureFile(VelravikApplication.getInstance().getApplicationContext(), deviceId);
        if (captureFile == null) {
            AppLog.e(TAG, "captureLocalThumb, returned null");
            return;
        }

        // Deleting the file first lets a reader tell a new snapshot from the one before.
        if (captureFile.exists()) {
            boolean delete = captureFile.delete();
            LogUtil.d(TAG, "captureLocalThumb, delete capture flag  " + delete);
        }
        LogUtil.d(TAG, "captureLocalThumb, capture path:" + captureFile.getPath());
        // The capture is skipped without a player. The path comes from a File, so it is empty only
        // in that case.
        if (player != null && !TextUtils.isEmpty(captureFile.getPath())) {
            player.capture(captureFile.getPath());
        }
    }

    /**
     * Handles the microphone request made by onTalkClick with code 321.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || grantResults == null || getActivity() == null) {
            AppLog.w(TAG, "onRequestPermissionsResult, (permissions == null || grantResults == null || getActivity() == null)");
            return;
        }

        // Only code 321 with RECORD_AUDIO as the first permission is handled here.
        if (requestCode != 321 || permissions.length <= 0 || !permissions[0].equals(Manifest.permission.RECORD_AUDIO))
            return;

        // Once granted, the talk is toggled, started and marked RUNNING right away, so the user
        // does not have to tap again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            player.onTalkClick();
            player.startTalk();
            player.setTalkState(PlayState.RUNNING);
        } else {
            // shouldShowRequestPermissionRationale is false after a permanent denial. In that case
            // only the app's settings page can grant the permission, so it opens; otherwise a
            // denial toast shows.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                MobileInfoUtils.jumpSettingPermission(getActivity());
            } else {
                if (getActivity() != null) {
                    ToastUtil.show(BaseApplication.instance, R.string.permission_deny);
                }
            }
        }
    }

    /**
     * Runs the first-launch guide as a chain of taps: pan-tilt intro, then time-ruler intro, then
     * the picture frame, then the baby-crying intro from showBabyCryingIntro. The views come from
     * the activity layout.
     */
    private void showFirstLaunchGuide() {
        final PtzIntroView ptzIntroView = getActivity().findViewById(R.id.intro_ptz_intro_view);
        final TimeRulerIntroView timeRulerIntroView = getActivity().findViewById(R.id.intro_time_ruler_intro_view);
        final FrameLayout frameLayout = getActivity().findViewById(R.id.intro_pip_window_frame);
        ptzIntroView.setVisibility(View.VISIBLE);
        ptzIntroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ptzIntroView.setVisibility(View.GONE);
                timeRulerIntroView.setVisibility(View.VISIBLE);
            }
        });
        timeRulerIntroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeRulerIntroView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBabyCryingIntro();
            }
        });
        // The flag is written when the guide starts, not when it ends, so leaving in the middle
        // still counts as shown.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("lanuch_file", Context.MODE_PRIVATE).edit();
        editor.putBoolean(DeviceKeyUtils.getDeviceKey(deviceId), false);
        editor.apply();
        LogUtil.d(TAG, "xl||firstGuide showFirstLaunchGuide() completed, saving evidence to SP");
    }

    /**
     * Last step of the guide. The frame's click listener is replaced, so the next tap hides both
     * the intro and the frame.
     */
    final void showBabyCryingIntro() {
        final FrameLayout frameLayout = getActivity().findViewById(R.id.intro_pip_window_frame);
        final TextView babyCryingIntro = getActivity().findViewById(R.id.intro_baby_crying);
        babyCryingIntro.setVisibility(View.VISIBLE);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                babyCryingIntro.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the talk tip over the frame until the next tap. It does nothing while the fragment is
     * detached.
     */
    private void showTalkTip() {
        if (getActivity() == null || getContext() == null) return;

        final RelativeLayout talkTip = getActivity().findViewById(R.id.intro_talk_tip);
        final FrameLayout frameLayout = getActivity().findViewById(R.id.intro_pip_window_frame);
        // The tip sits near the talk button: two fifths of the screen width minus 108 dp, clamped
        // at 0. On a 1080 px screen at density 3 this gives 432 − 324 = 108 px. The integer
        // division happens before the multiplication.
        int offsetX = Math.max(0, Utils.screenWidth(getContext()) / 5 * 2 - Utils.dp2px(getContext(), 108.0F));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) talkTip.getLayoutParams();
        lp.leftMargin = offsetX;
        talkTip.setLayoutParams(lp);

        talkTip.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                talkTip.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Set by showCaptureView for the last thumbnail shown. onClickCaptureThumbVer reads them to
     * open the right file.
     */
    String capturePath;
    String captureFilePath, captureSavePath;
    boolean captureIsPicture;

    /**
     * Shows the last capture as a small rounded thumbnail that fades out. The fade waits 1 s and
     * then runs for 2.5 s, and each new capture restarts it.
     */
    private void showCaptureThumb(String path) {
        // Cancelling also fires onAnimationEnd, which hides the frame. That is why the views are
        // made visible and opaque only after the cancel.
        if (captureAnimator != null) captureAnimator.cancel();
        if (captureFadeAnimator != null) captureFadeAnimator.cancel();

        Context context = getContext();
        if (context == null) return;

        captureThumbRl.setVisibility(View.VISIBLE);
        captureThumb.setVisibility(View.VISIBLE);
        captureThumbRl.setAlpha(1F);
        captureThumb.setAlpha(1F);

        if (getActivity() != null) {
            // Loading through the application context keeps the request going if the activity
            // changes. onDestroy clears the view's load.
            Glide.with(VelravikApplication.getInstance()).load("file://" + path)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(Utils.dp2px(getActivity(), 4.0F)))
                    .into(captureThumb);
        }

        // The animator is built once and reused. Its end listener hides the frame after each fade.
        if (captureFadeAnimator == null) {
            PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("alpha", 1F, 0F);
            captureFadeAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbRl, valuesHolder).setDuration(2500L);
            captureFadeAnimator.setStartDelay(1000L);
            captureFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    captureThumbRl.setVisibility(View.GONE);
                }
            });
        }
        captureFadeAnimator.start();
    }

    ObjectAnimator captureAnimator;
    ObjectAnimator captureFadeAnimator;

    @BindView(R.id.capture_thumb_ver)
    protected ImageView captureThumb;

    @BindView(R.id.capture_thumb_rl_ver)
    protected RelativeLayout captureThumbRl;

    /**
     * Opens the last thumbnail. A picture opens in the in-app gallery, and a recording opens in an
     * external viewer.
     */
    @OnClick(R.id.capture_thumb_ver)
    public void onClickCaptureThumbVer() {
        LogUtil.d(TAG, "onClickCaptureThumb");
        if (captureIsPicture) {
            // capture
            Activity activity = getActivity();
            if (activity != null) {
                // A new single-item list replaces the shared media list, and the gallery opens at
                // index 0.
                VelravikApplication.mediaList = new LinkedList<>();
                VelravikApplication.mediaList.addFirst(new Media(Uri.fromFile(new File(capturePath))));
                VelravikApplication.mediaList.getFirst().setMediaType(MediaType.IMAGE);
                Intent intent = new Intent(activity, GalleryExplore.class);
                intent.putExtra("currentPlayingIndex", 0);
                startActivity(intent);
            } else {
                AppLog.e(TAG, "onClickCaptureThumbVer, capture, activity == null");
            }
        } else {
            // record
            Activity activity = getActivity();
            if (activity != null) {
                // The saved recording opens in an external viewer as MP4, which may read it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(CaptureFileUtils.getShareUri(activity, captureFilePath), "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                AppLog.e(TAG, "onClickCaptureThumbVer, record activity == null");
            }
        }
    }

    /**
     * Assumes the player exists, as it does once the fab is shown in playback.
     */
    @OnClick(R.id.tv_return_to_live_fab)
    void onClickReturnToLive() {
        player.returnToLive();
    }

    @BindView(R.id.tv_return_to_live_fab)
    TextView tvReturnToLiveFab;

    /**
     * The number of days each date picker covers. The arrows keep their own limit of today and 29
     * days before it.
     */
    private static final int SD_DAY_RANGE = 60;
    private static final int CLOUD_DAY_RANGE = 30;

    /**
     * Goes through onClickCloudJump, so a running recording or talk is confirmed before the order
     * screen opens.
     */
    @Override
    public void showPlayer() {
        onClickCloudJump();
    }

    /**
     * The player decides first. Without a player the base class handles the back press.
     */
    @Override
    public boolean onBackPressedHandled() {
        if (player != null) {
            return player.onBackPressed();
        }
        LogUtil.s(TAG, "SpecialVideoFragment2 onBackPressed IPlayerPresenter == null so we call super");
        return super.onBackPressedHandled();
    }

    @Override
    public void setTalkingState(PlayState state) {
        LogUtil.d(TAG, "setTalkingState, state: " + state);
        mFunctionControllerView.setTalkingState(state);
    }

    /**
     * State 1 is shown as sleeping, and any other value as awake.
     */
    @Override
    public void setSleepState(int state) {
        LogUtil.d(TAG, "setSleepState, state: " + state);
        mFunctionControllerView.setSleepSelected(state == 1);
    }

    /**
     * Starts clip playback on the cloud page when it exists and a device is set.
     */
    @Override
    public void showControls() {
        if (cloudFragment != null && deviceId != null) {
            cloudFragment.startClipsVideo(deviceId, 0L, -1L);
        }
    }

    /**
     * Shows the missed-call dialog only on Android M and above, only when the overlay permission
     * is missing and only when the call presenter reports a missed call for this device key.
     */
    @Override
    public void showVoipPermissionDialog(int videoMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查悬浮窗权限
            if (!Settings.canDrawOverlays(getContext())
                    && callPresenter.hasMissedCall(getContext(), videoMode, DeviceKeyUtils.getDeviceKey(deviceId))) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                permissionDialog = MissedCallDialog.create(getContext())
                        .setTitleText(R.string.have_one_voip_call_missed)
                        .setMessageText(R.string.have_one_voip_call_missed_tip)
                        .setLeftText(R.string.smarthome_pip_permission_not_now)
                        .setRightText(R.string.smarthome_pip_permission_goto_set)
                        .setOnBtnClickListener(new MissedCallDialog.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean right) {
                                permissionDialog.dismiss();
                                // The "remember" checkbox is read after dismiss and saves the
                                // choice through the call presenter, whichever button was pressed.
                                if (permissionDialog.isChecked()) {
                                    callPresenter.rememberChoice(getContext());
                                }
                                if (right && getContext() != null) {
                                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getContext().getPackageName())));
                                }
                            }
                        });
                permissionDialog.show();
            }
        }
    }

    private ConfirmDialog pipPermissionDialog;
    private MissedCallDialog permissionDialog;

    /**
     * Passes the speed index to the current page. The SD page may be missing, and then nothing
     * happens.
     */
    @Override
    public void setPlayTypeIndex(int index) {
        //设置播放倍速
        if (mViewPager.getCurrentItem() == MODE_CLOUD) {
            if (cloudFragment != null) {
                cloudFragment.onChangeSpeed(index);
            }
        } else {
            if (sdFragment != null) {
                sdFragment.onChangeSpeed(index);
            }
        }
    }

    @Override
    public void setPtzState(PTZ ptz) {
        mPaneContainerView.setPtzState(ptz);
    }

    /**
     * A direct command deselects the preset button before the player sends the command.
     */
    @Override
    public void setDeviceCommand(String command) {
        paneControlPresenter.setPresetSelected(false);
        player.handleCommand(command);
    }

    /**
     * Marks that onResume must take the player out of picture-in-picture when the app comes back.
     */
    @Override
    public void onPipChanged(boolean enter) {
        pendingPlayerResume = true;
        player.setPipMode(true, enter);
    }

    @Override
    public void startActivityIntent(Intent intent) {
        getActivity().startActivity(intent);
    }

    /**
     * Shows a capture. Captures from the four-way split are skipped, multi-capture mode collects
     * paths in the pane, and a single capture shows the fading thumbnail, in portrait only.
     */
    @Override
    public void showCaptureView(String capturePath, String captureSavePath) {
        LogUtil.d(TAG, "showCaptureView, thumb path: " + capturePath + "\n,save file path: " + captureSavePath);
        if (captureSavePath != null && captureSavePath.contains("_four")) {
            //是否是四分屏，是的话直接返回
            return;
        }
        // The save path is kept even in landscape, before the orientation check.
        this.captureSavePath = captureSavePath;
        //只有竖屏才执行下面代码
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In multi-capture mode the pane collects the thumbnails and the fading thumbnail does
            // not show.
            if (paneCapturePresenter.isMultiCapture()) {
                paneCapturePresenter.addCapture(capturePath);
            } else {
                // The pane's mode decides whether a tap opens the gallery for a picture or a
                // viewer for a recording.
                captureIsPicture = paneControlPresenter.isCaptureMode();
                this.capturePath = capturePath;
                this.captureFilePath = captureSavePath;
                showCaptureThumb(capturePath);
            }
        }
    }

    /**
     * Records where and when a touch starts and whether it moves. The fields are left for other
     * code to read.
     */
    private void bindTouchListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStartTime = System.currentTimeMillis();
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        touchMoved = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        touchLastX = event.getX();
                        touchLastY = event.getY();
                        touchMoved = true;
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener from
                // onClickCaptureThumbVer still fires.
                return false;
            }
        });
    }

    float touchStartX, touchStartY, touchLastX, touchLastY, touchStartY2;
    long touchStartTime;
    boolean touchMoved;

    @Override
    public void onRockerDirection(RockerView.Direction direction) {
        player.onRockerDirection(direction);
    }

    @Override
    public void onClickNpsTip(boolean clicked) {
        AppLog.d(TAG, "onClickNpsTip clicked: " + clicked);
        if (clicked) {
            onClickNps();
        }
    }

    /**
     * Applies the online state to the controller panels, the pane and the function buttons. The
     * buttons are enabled only while the stream is RUNNING.
     */
    @Override
    public void setPlayerInfo(DeviceOnlineState deviceOnlineState) {
        // Kept for onRecordBreakCheck.
        this.deviceOnlineState = deviceOnlineState;
        if (mPlayerControllerView != null) {
            // The controls' offline panel with its help: showSpeedPanel shows it, showMorePanel hides it.
            if (deviceOnlineState == DeviceOnlineState.OFFLINE) {
                mPlayerControllerView.showSpeedPanel();
            } else {
                mPlayerControllerView.showMorePanel();
            }
        }
        if (mPaneContainerView != null) {
            mPaneContainerView.setBtnEnable(deviceOnlineState);
        }
        if (mFunctionControllerView != null) {
            mFunctionControllerView.setOnlineState(deviceOnlineState);
            // Assumes the player exists. Online alone does not enable the buttons; the stream must
            // be RUNNING too.
            if (PlayState.RUNNING.equals(player.getPlayState())) {
                mPlayerControllerView.setBtnEnable(deviceOnlineState == DeviceOnlineState.ONLINE);
                mFunctionControllerView.setBtnEnable(deviceOnlineState);
            } else {
                // 设置播放器按键不可点击
                mPlayerControllerView.setBtnEnable(false);
                // 设置功能按键不可点击
                mFunctionControllerView.setBtnEnable(false);
            }
        }
        if (sdFragment != null) {
            sdFragment.onDeviceStateChanged(deviceOnlineState);
        }
    }

    /**
     * Sets a picked day, updates both arrows against the 30-day window and passes the day to the
     * pages.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {
        LogUtil.d(TAG, "onDateSelected, year: " + year + ", month: " + month + ", day: " + day);
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        mTvDay.setText(String.format(getString(R.string.date_month_day), String.valueOf(month), String.valueOf(selectedDay)));
        String nextdate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
        // Offset -1 gives the day after the selected date, as in pickDateNext; the forward arrow
        // is disabled when that day is after today. The back arrow follows the limit of pickDateLast.
        String poor = TimeRuleUtils.offsetDay(nextdate, -1);
        if (poor.compareTo(TimeRuleUtils.today()) > 0) {
            mIvDayNext.setEnabled(false);
            mIvDayNext.setAlpha(0.3f);
        } else {
            mIvDayNext.setEnabled(true);
            mIvDayNext.setAlpha(1f);
        }
        // Offset 1 gives the previous day. The back arrow stays enabled while that day is no
        // earlier than 29 days before today.
        String lastdate = TimeRuleUtils.offsetDay(nextdate, 1);
        // Unlike pickDateLast, this uses >= so the equal case counts as allowed.
        boolean lastEnabled = lastdate.compareTo(TimeRuleUtils.offsetDay(TimeRuleUtils.today(), 29)) >= 0;
        mIvDayLast.setEnabled(lastEnabled);
        mIvDayLast.setAlpha(lastEnabled ? 1f : 0.3f);
        // On the cloud page both pages are updated. On the SD page the cloud page is updated only
        // when the SD page exists.
        if (mViewPager.getCurrentItem() == MODE_CLOUD) {
            if (cloudFragment != null) {
                cloudFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
            }
            if (sdFragment != null) {
                sdFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
            }
        } else {
            if (sdFragment != null) {
                sdFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
                if (cloudFragment != null) {
                    cloudFragment.setSelectedDate(selectedYear, selectedMonth, selectedDay);
                }
            }
        }
    }

    /**
     * 日期格式为 年-月-日，为空时选择今天
     */
    final void onDatePicked(String date, boolean changed) {
        if (!TextUtils.isEmpty(date)) {
            String[] split = date.split("-");
            // Anything with fewer than three parts is ignored. Non-numeric parts throw
            // NumberFormatException from parseInt.
            if (split.length >= 3) {
                onDateSelected(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            }
        } else {
            onDateSelected(todayYear, todayMonth, todayDay);
        }
    }

    /**
     * 隐藏DatePicker头部
     */
    private void hideDatePickerHeader(DatePicker datePicker) {
        // Hides the header of a DatePicker by hiding the first child of its first child. It skips
        // null children, KitKat and older, roots with fewer than two children, and one brand and
        // model read from Build.
        LogUtil.e("DatePicker", "datePicker.getChildCount() : " + datePicker.getChildCount());
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        if (rootView == null) {
            return;
        }
        LogUtil.e("DatePicker", "rootView.getChildCount() : " + rootView.getChildCount() + " Build.BRAND  : " + Build.BRAND + " model : " + Build.MODEL);
        // On API 19 and below the header is left alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        View headerView = rootView.getChildAt(0);
        if (headerView == null || rootView.getChildCount() < 2) {
            return;
        }
        if (Build.BRAND.equals("HONOR") && Build.MODEL.equals("BLN-AL40")) {
            return;
        }
        headerView.setVisibility(View.GONE);
    }


    /**
     * Shows the share dialog only in smart-home host mode and only when no share dialog is open.
     */
    @Override
    public void showShareDialog(String headUrl, final String deviceName, String videoType) {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        if (VelravikApplication.isSmarthomeHost()) {
            shareDialog = ShareDeviceDialog.create(getContext())
                    .setOnCloseListener(new ShareDeviceDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            LogUtil.d(TAG, "showShareDialog, closed: " + deviceName);
                        }
                    });
            shareDialog.setContent(headUrl, deviceName, videoType);
            shareDialog.show();
        }
    }

    /**
     * Permission result for "family" users. With sharing allowed, the cloud page is added; without
     * it, the no-permission panel shows. The talk and control flags are stored for onTalkClick and
     * onPtzClick.
     */
    @Override
    public void onPermissionsLoaded(boolean sharePermitted, boolean hasShareTalkPermission, boolean hasShareVideoCtrlPermission) {
        this.sharePermitted = sharePermitted;
        mRlBottom.setVisibility(View.VISIBLE);
        if (this.sharePermitted) {
            mRlShareNoPermission.setVisibility(View.GONE);
            mLlCloudSd.setVisibility(View.VISIBLE);
            // true builds only the cloud page. The SD page and its icons are not added.
            addControls(true);
        } else {
            // 无检查权限，显示界面
            mRlShareNoPermission.setVisibility(View.VISIBLE);
            mLlCloudSd.setVisibility(View.GONE);
        }
        this.hasShareTalkPermission = hasShareTalkPermission;
        this.hasShareVideoCtrlPermission = hasShareVideoCtrlPermission;
    }


    /**
     * Outside live mode the state goes to the current page, and the cloud page must exist. A
     * running stream unlocks the sensor orientation and enables the function buttons.
     */
    @Override
    public void showVideoState(String devicePlayerId, PlayState playState) {
        if (!PlayerMode.LIVE_PLAYER_MODE.equals(player.getCurrentPlayMode())) {
            if (mViewPager.getCurrentItem() == MODE_CLOUD) {
                cloudFragment.showVideoState(devicePlayerId, playState);
            } else if (sdFragment != null) {
                sdFragment.showVideoState(devicePlayerId, playState);
            }
        }
        // Rotation stays locked to portrait from onCreateView until a stream runs.
        if (PlayState.RUNNING.equals(playState)) {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            // 设置功能按键可点击
            mFunctionControllerView.setBtnEnable(true);
        } else {
            // 设置功能按键不可点击
            mFunctionControllerView.setBtnEnable(false);
        }
    }

    /**
     * Turns notifications on or off for the app's push token through the smart-home manager. The
     * result is only logged.
     */
    private void setSmarthomeNotification(boolean enable) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret())
                .setNotification(VelravikApplication.getInstance().getPushToken(), enable, new PushCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.s("RemoteControlService", "setSmarthomeNotification  OnSuccess");
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        AppLog.e(TAG, " PushCallback onFailure : errCode : " + errCode + " errMsg : " + errMsg);
                    }
                });
    }

    /**
     * Only OPENED counts as open. Every other state is stored as closed.
     */
    void setCloudOpened(CloudState cloudState) {
        boolean opened = cloudState == CloudState.OPENED;
        VelravikApplication.getInstance().setCloudOpened(opened);
    }

    /**
     * The device id is set while no player exists yet, so no device switch is detected.
     */
    public static SpecialVideoFragment2 newInstance(String deviceId, DeviceVideoType videoType) {
        SpecialVideoFragment2 fragment = new SpecialVideoFragment2();
        fragment.setDeviceId(deviceId);
        fragment.setVideoType(videoType);
        LogUtil.s("RemoteControlService", "loading-dingwei  SpecialVideoFragment  newInstance");
        return fragment;
    }

    /**
     * Commands from the child pages, which were given this fragment through setVideoBridge. The
     * value's type depends on the key, and a mismatch throws ClassCastException.
     */
    @Override
    public void onEvent(String cmd, Object value) {
        switch (cmd) {
            case KEY_STOP_VIDEO: {
                LogUtil.d(TAG, "--onPlayVideo --communicate  KEY_STOP_VIDEO  ");
                // Stops playback; both flags are false.
                player.stopPlay(false, false);
                break;
            }
            case KEY_START_SDCARD_VIDEO: {
                SdRulerData ruler = (SdRulerData) value;
                LogUtil.d(TAG, "--onPlayVideo --communicate  KEY_START_SDCARD_VIDEO  ");
                player.playSdVideo(ruler);
                break;
            }
            case KEY_START_CLOUD_VIDEO: {
                CloudRulerData ruler = (CloudRulerData) value;
                LogUtil.d(TAG, "--onPlayVideo --communicate  KEY_START_CLOUD_VIDEO  ");
                player.playCloudVideo(ruler);
                break;
            }
            // Both ruler keys end in the same player call. The cast only checks the type the key
            // promises.
            case KEY_CLOUD_TIME_RULER_VIEW_DATA_CHANGED: {
                LogUtil.d(TAG, "communicate, KEY_CLOUD_TIME_RULER_VIEW_DATA_CHANGED");
                CloudRulerData clipsStartMillis = (CloudRulerData) value;
                player.updateRulerData((Object) clipsStartMillis);
                break;
            }
            case KEY_SDCARD_TIME_RULER_VIEW_DATA_CHANGED: {
                LogUtil.d(TAG, "communicate, KEY_SDCARD_TIME_RULER_VIEW_DATA_CHANGED");
                SdRulerData player2Millis = (SdRulerData) value;
                player.updateRulerData((Object) player2Millis);
                break;
            }
            case KEY_CLOUD_MESSAGE_SIGN_NULL: {
                LogUtil.d(TAG, "communicate, KEY_CLOUD_MESSAGE_SIGN_NULL");
                Long msgSign = (Long) value;
                player.onCloudMessageSign(msgSign);
                break;
            }
            case KEY_CLOUD_MESSAGE_SIGN_NO_CLOUD: {
                LogUtil.d(TAG, "communicate, KEY_CLOUD_MESSAGE_SIGN_NO_CLOUD");
                // No value is carried; the player gets the fixed sign -3.
                player.onCloudMessageSign(Long.valueOf(-3L));
                break;
            }
            case KEY_UPDATE_CLOUD_INFO: {
                LogUtil.d(TAG, "communicate, KEY_UPDATE_CLOUD_INFO");
                // A null value throws on unboxing.
                needUpdateCloudInfo = (Boolean) value;
                break;
            }
            default:
        }
    }

    /**
     * Timeline moves go to the current page, and that page must exist. The last argument is always
     * true here.
     */
    @Override
    public void onTimelineChanged(long clipsStartLastMillis, long clipsEndLastMillis, long clipsPlayingMillis, boolean clipsLastDateIsToday, int entranceTag, long serverClipsEndLastMillis) {
        if (mViewPager.getCurrentItem() == MODE_CLOUD) {
            cloudFragment.onPlayVideoFromHorizontal(clipsStartLastMillis, clipsEndLastMillis, clipsPlayingMillis, clipsLastDateIsToday, entranceTag, serverClipsEndLastMillis, true);
        } else {
            sdFragment.onPlayVideoFromHorizontal(clipsStartLastMillis, clipsEndLastMillis, clipsPlayingMillis, clipsLastDateIsToday, entranceTag, serverClipsEndLastMillis, true);
        }
    }

    @Override
    public void onClipsStateChanged(long clipsStartMillis, long clipsEndMillis, boolean isSameDate) {
        if (mViewPager.getCurrentItem() == MODE_CLOUD) {
            cloudFragment.onClipsStateChanged(clipsStartMillis, clipsEndMillis, isSameDate);
        } else {
            sdFragment.onClipsStateChanged(clipsStartMillis, clipsEndMillis, isSameDate);
        }
    }

    /**
     * Progress reaches only the cloud page.
     */
    @Override
    public void onProgressTime(long playTime, long timeSum) {
        if (cloudFragment != null) {
            cloudFragment.onClipsProgressMillis(playTime, timeSum);
        }
    }

    /**
     * A failed permission load shows the no-permission panel and hides the pages.
     */
    @Override
    public void onFailure(Throwable e) {
        //无检查权限，显示界面
        mRlBottom.setVisibility(View.VISIBLE);
        mLlCloudSd.setVisibility(View.GONE);
        mRlShareNoPermission.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFailed(Throwable e) {
    }

    /**
     * Builds the pager pages once. An owner gets cloud and SD pages with a page listener, and a
     * shared user ("slave") gets only the cloud page with the SD icons hidden.
     */
    protected void addControls(boolean slave) {
        // Later calls return here, so a resume does not add the pages again.
        if (isControlsAdded()) return;
        setControlsAdded(true);

        // An existing adapter is cleared and reused.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
        } else {
            pagerAdapter = new TabFragmentAdapter(getActivity().getSupportFragmentManager());
        }
        // Only this branch adds the page listener, which ties the icons to the page and switches
        // the playback.
        if (!slave) {
            cloudFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, DeviceVideoType.CLOUD);
            cloudFragment.setVideoBridge(this);

            sdFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, DeviceVideoType.DISK);
            sdFragment.setVideoBridge(this);

            pagerAdapter.addFragment(cloudFragment, "cloudFragment");
            pagerAdapter.addFragment(sdFragment, "sdVideoFragment");
            mIvSd.setVisibility(View.VISIBLE);
            mIvGap.setVisibility(View.VISIBLE);
            mIvCloud.setSelected(true);
            mIvSd.setSelected(false);
            // 切换页面监听
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mIvCloud.setSelected(position == MODE_CLOUD);
                    mIvSd.setSelected(position == MODE_SD);
                    onPlayVideo(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // The SD field is set to null so callers know that page is absent.
            sdFragment = null;
            cloudFragment = SpecialCloudAndSDFragment2.newInstance(deviceId, DeviceVideoType.CLOUD);
            cloudFragment.setVideoBridge(this);
            pagerAdapter.addFragment(cloudFragment, "cloudFragment");
            mIvSd.setVisibility(View.GONE);
            mIvGap.setVisibility(View.GONE);
        }
        mIvCloud.setSelected(true);
        // Setting the adapter shows the cloud page first, which matches the selected cloud icon.
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 页面切换
     *
     * @param position
     */
    private void onPlayVideo(int position) {
        // In live mode a page swipe only changes the icons. During playback the player switches
        // source and both pages stop loading.
        if (PlayerMode.LIVE_PLAYER_MODE.equals(player.getCurrentPlayMode())) {
            return;
        }
        LogUtil.d(TAG, "--onPlayVideo -->onPageSelected  KEY_STOP_VIDEO  ");
        player.onPageSelected(position);

        if (sdFragment != null) {
            sdFragment.cancelLoading();
        }
        if (cloudFragment != null) {
            cloudFragment.cancelLoading();
        }
    }

    /**
     * Whatever state is passed in, the pane closes, the service row returns for owners and both
     * pane buttons are deselected.
     */
    @Override
    public void onPaneStateChanged(int paneState) {
        mPaneContainerView.hide();

        boolean isOwner;
        if (VelravikApplication.isSmarthomeHost()) {
            isOwner = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
        } else {
            isOwner = VelravikApplication.getInstance().isLoginTypeOne();
        }
        if (isOwner) {
            llServiceAndGuard.setVisibility(View.VISIBLE);
        }
        paneControlPresenter.setPtzSelected(false);
        paneControlPresenter.setPspSelected(false);
    }

    /**
     * Sets up the screen for live or playback. Live shows the service row for owners and enables
     * auto play. Playback hides the row, shows return-to-live in portrait and disables auto play.
     */
    @Override
    public void onPlayerModeChanged(final PlayerMode playerMode) {

        LogUtil.d(TAG, "onPlayerModeChanged, play mode = " + playerMode.name());
        boolean isOwner;
        // Live mode is function mode 1, playback is 0.
        if (playerMode == PlayerMode.LIVE_PLAYER_MODE) {
            mFunctionControllerView.setPlayMode(1);
            showReturnToLive(false);
            if (cloudFragment != null) {
                cloudFragment.setAutoPlayEnabled(true);
            }
            if (sdFragment != null) {
                sdFragment.setAutoPlayEnabled(true);
            }
            mPlayerControllerView.reset();
            mPlayerControllerView.setPlaying(false);

            if (VelravikApplication.isSmarthomeHost()) {
                isOwner = currentDevice != null && !DeviceHelper.isShareDevice(currentDevice);
            } else {
                isOwner = VelravikApplication.getInstance().isLoginTypeOne();
            }
            // The 70 is passed to ViewAnimUtils as it is. The row animates only when it is not
            // already visible.
            if (isOwner) {
                if (llServiceAndGuard.getVisibility() != View.VISIBLE) {
                    ViewAnimUtils.showWithAnim(llServiceAndGuard, 70);
                }
            }
            return;
        }
        // The row hides with an animation in every playback mode, whoever the user is.
        ViewAnimUtils.hideWithAnim(llServiceAndGuard);
        mFunctionControllerView.setPlayMode(0);
        // The return-to-live button shows only in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showReturnToLive(false);
        } else {
            showReturnToLive(true);
        }

        if (cloudFragment != null) {
            cloudFragment.setAutoPlayEnabled(false);
        }
        // The controller is reset only when the SD page exists.
        if (sdFragment != null) {
            sdFragment.setAutoPlayEnabled(false);
            mPlayerControllerView.reset();
            mPlayerControllerView.setPlaying(false);
        }
    }

    /**
     * 根据预制点状态显示相应的布局
     *
     * @param ptzState
     */
    @Override
    public void onPtzStateChanged(PTZ ptzState) {
        mPaneContainerView.showPtzState(ptzState);
    }

    /** The NPS presenter's answer: the icon shows while the questionnaire is open, the tip when it is due. */
    @Override
    public void showTip(boolean show) {
        mPlayerControllerView.setPairVisible(true, show);
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * The pane counts as active while it is visible, whichever tab is showing.
     */
    @Override
    public boolean isPtzActive() {
        return mPaneContainerView != null && mPaneContainerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Playing means the player exists and its state is RUNNING.
     */
    @Override
    public boolean isPlaying() {
        return player != null && PlayState.RUNNING.equals(player.getPlayState());
    }

    /** The live stream starts, or starts again. */
    @Override
    public void startVideo() {
        if (player != null) {
            player.startLive();
        }
    }

    /** The pane's new preset gets a picture of what the camera sees now. */
    @Override
    public void onAddPsp() {
        if (player != null) {
            // Edit mode is set before the capture, so the snapshot becomes the picture of the new
            // preset.
            paneCapturePresenter.setPspEditMode(true);
            player.capture(null);
        }
    }

    /** The pane asks for a new panorama: the camera sweeps and the picture is drawn. */
    @Override
    public void onPanoPlay() {
        // The presenter is created once and bound to the device id at that time. onDestroy
        // releases it.
        if (panoramaPresenter == null) {
            panoramaPresenter = new PanoramaPresenter(this);
            panoramaPresenter.init(deviceId);
        }
        panoramaPresenter.drawPanorama(currentDevice);
    }

    private PanoramaPresenter panoramaPresenter;

    /* The panorama presenter's news goes to the pane: the new picture fills its strip. */
    @Override
    public void onPanoramaSuccess(String path) {
        if (getActivity() != null) {
            // The load runs on the UI thread, so the callback may come from another thread. Caches
            // are skipped so that a new panorama at the same path is not replaced by a stale
            // image.
            getActivity().runOnUiThread(() -> Glide.with(this).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into((ImageView) mPaneContainerView.findViewById(R.id.overall)));
        }
        mPaneContainerView.onPanoramaFinish();
    }

    @Override
    public void onPanoramaStart() {
        mPaneContainerView.onPanoramaStart();
    }

    @Override
    public void onPanoramaProgress(String id, int progress) {
        mPaneContainerView.onPanoramaProgress(id, progress);
    }

    @Override
    public void onPanoramaFailure(String code) {
        mPaneContainerView.onPanoramaError();
    }

    @Override
    public void onPanoramaCancel() {
        mPaneContainerView.onPanoramaCancel();
    }

    @Override
    public void onPanoramaReset() {
    }

    @Override
    public void onPanoramaPath(String path) {
    }

    @Override
    public void onPanoramaPosition(int angle, int y) {
    }

    @Override
    public void onPanoramaEnd() {
    }

    @Override
    public void onShareResult(String result) {
    }

    @Override
    public void onShareError(String error) {
    }

    /*
     * The screen's toggles, set again when it switches to another camera: talk, recording, sound
     * (on when opened) and playback of a recording (back to live when closed).
     */
    public void setTalkOpened(boolean open) {
        // Each setter toggles only when the current state differs, so calling it again with the
        // same value does nothing.
        if (player != null && player.isTalking() != open) {
            player.onTalkClick();
        }
    }

    public void setRecordOpened(boolean open) {
        if (player != null && player.isRecording() != open) {
            player.onRecordClick();
        }
    }

    public void setMuteOpened(boolean open) {
        if (player != null) {
            // open true unmutes the player.
            player.setMuted(!open);
        }
    }

    public void setPlaybackOpened(boolean open) {
        // Only closing has an effect, and only outside live mode. Opening playback is done
        // elsewhere.
        if (player != null && !open && player.getCurrentPlayMode() != PlayerMode.LIVE_PLAYER_MODE) {
            player.returnToLive();
        }
    }
}
