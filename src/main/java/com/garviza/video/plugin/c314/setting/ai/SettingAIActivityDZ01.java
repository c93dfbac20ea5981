/*
 * Runs the AI detection settings screen for one device: human movement, baby cry and motion
 * tracking switches, the motion and sound alarm levels, and the timed cruise row. onCreate binds
 * the views and builds three loading controllers and two presenters. onResume looks the device up
 * in DeviceCache by the intent's id and starts both queries. Presenter results come back through
 * the AlarmSettingView and AlarmCallback methods, which set loader states and switches with their
 * listener detached. User toggles reach the alarm presenter through onCheckedChanged, and
 * pendingToggle tells onAlarmError which switch to roll back.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.garviza.video.plugin.setting.activity.PushMessageSettingActivity;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.presenter.MotionTrackPresenter;
import com.zendanor.video.settings.configure.view.AlarmSettingView;
import com.zendanor.video.settings.security.AlarmCallback;
import com.zendanor.video.settings.security.MotionLevelDialog;
import com.zendanor.video.settings.security.SoundLevelDialog;
import com.zendanor.video.settings.security.model.AlarmModel;
import com.zendanor.video.settings.security.presenter.AlarmPresenter;
import com.zendanor.video.settings.security.presenter.AlarmPresenterImpl;
import com.zendanor.video.util.ToastUtil;

public class SettingAIActivityDZ01 extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AlarmSettingView, AlarmCallback {

    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.huamna_decton_progress)
    HMLoadingAnimView humanDectonProgress;
    @BindView(R.id.human_move_recognize)
    Switch humanMoveToggle;
    @BindView(R.id.huamna_decton_reload)
    TextView humanDectonReload;
    @BindView(R.id.motion_track_progress)
    HMLoadingAnimView motionTrackProgress;
    @BindView(R.id.velravik_setting_motion_track_stb)
    Switch motionTrackStb;
    @BindView(R.id.motion_track_reload)
    TextView motionTrackfaceReload;
    @BindView(R.id.baby_decton_progress)
    HMLoadingAnimView babyDectonProgress;
    @BindView(R.id.toggle_baby_cry)
    Switch babyCryTrackStb;
    @BindView(R.id.baby_decton_reload)
    TextView babyDectonReload;

    @BindView(R.id.physics_move_tv)
    TextView motionTv;
    @BindView(R.id.security_sound_tv)
    TextView soundTv;

    @BindView(R.id.timing_cruise_rl)
    RelativeLayout timingCruiseRl;
    @BindView(R.id.txt_cruise_desc)
    TextView txtCruiseDesc;

    /**
     * Looked up again on every onResume, and null until then or when the cache has no entry. The
     * reload, lock-home and push handlers do nothing while it is null.
     */
    private Device device;
    String deviceId;

    LoadingStateController humanDectonLoader;
    LoadingStateController motionTrackLoader;
    LoadingStateController babyDectonLoader;
    MotionTrackPresenter motionTrackPresenter;

    AlarmPresenter alarmPresenter;
    int reserved;

    /**
     * Passed to every alarm query and set call in this class and never changed here.
     */
    int channel = 1;

    /**
     * Written only together with motionAlarmLevel, as soundLevel is with soundAlarmLevel. So
     * onLockHome's null check on this pair also covers its getIntVal calls on the other pair.
     */
    private AlarmLevel motionLevel; // 移动侦测级别
    private AlarmLevel soundLevel;

    private boolean retryPending = false;

    AlarmLevel motionAlarmLevel;
    AlarmLevel soundAlarmLevel;

    /**
     * Set true in onMotionSetResult just before the switch is flipped back, while the
     * MotionTrackCallback listener is still attached to it.
     */
    boolean motionRestore = false;

    /**
     * Records which switch sent the last set request: 0 is human movement, 1 is baby cry, and -1
     * means no toggle yet. onAlarmError reads it to choose the switch to revert.
     */
    private int pendingToggle = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ai_dz01);
        // ButterKnife.bind needs the layout already inflated. initViews must also finish before
        // onResume, because onResume calls setState on the loaders it creates, even when the
        // device is missing.
        ButterKnife.bind(this);
        initViews();
        initPresenters();
    }

    public void initPresenters() {
        motionTrackPresenter = new MotionTrackPresenter(this);
        alarmPresenter = new AlarmPresenterImpl(new AlarmModel(), this);
    }

    public void initViews() {
        msgTitle.setText(R.string.home_monitor);
        deviceId = getIntent().getStringExtra("device_id");

        // Ownership is computed here and again in updateCruiseVisibility. The Huawei branch needs
        // the device, which is only assigned in onResume, so onResume updates the row again.
        boolean isCruiseSupported = VelravikApplication.getInstance().isCruiseSupported();
        // Same ownership rule as in updateCruiseVisibility.
        boolean isOwner;
        if (VelravikApplication.isBrandHuaWei()) {
            isOwner = device != null && !DeviceHelper.isShareDevice(device);
        } else {
            isOwner = VelravikApplication.getInstance().isDeviceOwner();
        }
        if (!isOwner) {
            timingCruiseRl.setVisibility(View.GONE);
        }
        updateCruiseVisibility(isCruiseSupported);

        // Each controller groups one progress view, one switch and one reload text. Here state 0
        // is set before a re-query, 1 on a query result, and 2 on each failure path.
        motionTrackLoader = new LoadingStateController(motionTrackProgress, motionTrackStb, motionTrackfaceReload);
        humanDectonLoader = new LoadingStateController(humanDectonProgress, humanMoveToggle, humanDectonReload);
        babyDectonLoader = new LoadingStateController(babyDectonProgress, babyCryTrackStb, babyDectonReload);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.huamna_decton_reload)
    void onHumanDectonReload() {
        if (null != device) {
            // Only this row shows state 0, but the same queryAlarm call also backs the baby cry
            // reload, so either reload asks for both alarm switches.
            humanDectonLoader.setState(humanDectonLoader, 0);
            alarmPresenter.queryAlarm(deviceId, channel);
        }
    }

    @OnClick(R.id.baby_decton_reload)
    void onBabyCryReload() {
        if (null != device) {
            babyDectonLoader.setState(babyDectonLoader, 0);
            alarmPresenter.queryAlarm(deviceId, channel);
        }
    }

    @OnClick(R.id.motion_track_reload)
    void onMotionTRrackReload() {
        if (null != device) {
            // Motion tracking has its own presenter, so this reload leaves the alarm rows alone.
            motionTrackLoader.setState(motionTrackLoader, 0);
            motionTrackPresenter.queryMotionTrack(deviceId);
        }
    }

    @OnClick(R.id.lock_home_manage_rl)
    void onLockHome() {
        if (null != device) {
            // Switch states map to 2 when on and 0 when off. For example, human detection on and
            // baby cry off passes 2 and 0.
            if (motionLevel != null && soundLevel != null) {
                LockHomeTimingActivity.start(this, deviceId, motionAlarmLevel.getIntVal(), soundAlarmLevel.getIntVal(), humanMoveToggle.isChecked() ? 2: 0, babyCryTrackStb.isChecked() ? 2 : 0);
            }
        }
    }

    @OnClick(R.id.msg_push_rl)
    void onLockMsgPsuh() {
        if (null != device) {
            PushMessageSettingActivity.start(this, deviceId);
        }

    }

    @OnClick(R.id.timing_cruise_rl)
    void onClickCruise() {
        // While pan-tilt calibration is running, only a toast is shown and the cruise screen does
        // not open.
        if (DeviceHelper.isCalibrating()) {
            ToastUtil.show(this, R.string.setting_pan_tilt_calibrating_calibrating);
        } else {
            TimingCruiseActivity.start(this, deviceId);
        }
    }

    @Override
    public void onStreamStopped() {

    }

    @Override
    public void onLoadingDone() {

    }

    @Override
    public void onSecurityReady() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the lookup fails, all three rows go to state 2 and no query is sent. Resuming later
        // with a cached device retries.
        device = DeviceCache.getInstance().getDevice(deviceId);
        LogUtil.e("velravik-push", "device :" + device);
        if (null == device) {
            motionTrackLoader.setState(motionTrackLoader, 2);
            humanDectonLoader.setState(humanDectonLoader, 2);
            babyDectonLoader.setState(babyDectonLoader, 2);
            return;
        }
        // Runs again now that device is set, which the Huawei ownership branch depends on.
        updateCruiseVisibility(VelravikApplication.getInstance().isCruiseSupported());
        motionTrackPresenter.queryMotionTrack(deviceId);
        alarmPresenter.queryAlarm(deviceId, channel);
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingAIActivityDZ01.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }


    @Override
    public void onMotionLevelChanged(AlarmLevel level) {
        // A null level is ignored, so the last text stays, as does the level given to the dialogs
        // and to onLockHome.
        if (null != level) {
            motionLevel = level;
            motionAlarmLevel = level;
            motionTv.setText(motionLevelText(level));
        }
    }

    /**
     * The description follows support alone, but the row also needs ownership. For example, a
     * supported cruise on a shared Huawei device hides the row and shows the description.
     */
    public void updateCruiseVisibility(boolean isShow){
        if (isShow) {

            boolean isOwner;
            if (VelravikApplication.isBrandHuaWei()) {
                isOwner = device != null && !DeviceHelper.isShareDevice(device);
            } else {
                isOwner = VelravikApplication.getInstance().isDeviceOwner();
            }
            timingCruiseRl.setVisibility(isOwner ? View.VISIBLE : View.GONE);
            txtCruiseDesc.setVisibility(View.VISIBLE);


        } else {
            timingCruiseRl.setVisibility(View.GONE);
            txtCruiseDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSoundLevelChanged(AlarmLevel level) {
        if (null != level) {
            soundLevel = level;
            soundAlarmLevel = level;
            soundTv.setText(soundLevelText(level));
        }
    }

    /**
     * Any value outside the four cases keeps the Close text. For example, High gives
     * alarm_level_high.
     */
    private int motionLevelText(AlarmLevel level) {
        int motionTextRes = R.string.alarm_level_close;
        switch (level) {
            case Close:
                motionTextRes = R.string.alarm_level_close;
                break;
            case Low:
                motionTextRes = R.string.alarm_level_low;
                break;
            case Medium:
                motionTextRes = R.string.alarm_level_medium;
                break;
            case High:
                motionTextRes = R.string.alarm_level_high;
                break;
        }
        return motionTextRes;
    }

    /**
     * Close reuses the motion Close string, while the other levels use sound-specific strings.
     */
    private int soundLevelText(AlarmLevel level) {
        int motionTextRes = R.string.alarm_level_close;
        switch (level) {
            case Close:
                motionTextRes = R.string.alarm_level_close;
                break;
            case Low:
                motionTextRes = R.string.sound_alarm_level_low;
                break;
            case Medium:
                motionTextRes = R.string.sound_alarm_level_medium;
                break;
            case High:
                motionTextRes = R.string.sound_alarm_level_high;
                break;
        }
        return motionTextRes;
    }

    @Override
    public void onBabyCryChecked(boolean isOpen) {
        babyDectonLoader.setState(babyDectonLoader, 1);
        // The listener is removed during setChecked so that showing the queried value does not
        // fire onCheckedChanged and send it back as a set request.
        babyCryTrackStb.setOnCheckedChangeListener(null);
        babyCryTrackStb.setChecked(isOpen);
        babyCryTrackStb.setOnCheckedChangeListener(SettingAIActivityDZ01.this);
    }

    @Override
    public void onHumanMoveChecked(boolean isOpen) {
        humanDectonLoader.setState(humanDectonLoader, 1);
        humanMoveToggle.setOnCheckedChangeListener(null);
        humanMoveToggle.setChecked(isOpen);
        humanMoveToggle.setOnCheckedChangeListener(SettingAIActivityDZ01.this);
    }

    @Override
    public void onMotionTrackStatus(MotionTrackStatus status) {
        motionTrackLoader.setState(motionTrackLoader, 1);
        // A motion-track result also moves the baby cry row to state 1.
        babyDectonLoader.setState(babyDectonLoader, 1);
        motionTrackStb.setOnCheckedChangeListener(null);
        if (status == MotionTrackStatus.OPEN) {
            motionTrackStb.setChecked(true);
        } else {
            motionTrackStb.setChecked(false);
        }
        // A new MotionTrackCallback is attached on every result, so changes to this switch go
        // there and not to onCheckedChanged.
        motionTrackStb.setOnCheckedChangeListener(new MotionTrackCallback(SettingAIActivityDZ01.this));
    }

    @Override
    public void onMotionSetResult(String err) {
        // Text without "get====" means a failed set: the switch is flipped back and a toast is
        // shown, with "3001" choosing the timeout message. Text with it means the query failed.
        if (!err.contains("get====")) {
            motionRestore = true;
            // Unlike the revert in onAlarmError, this flip keeps the switch's listener attached.
            motionTrackStb.setChecked(!motionTrackStb.isChecked());
            if (err.contains("3001")) {
                ToastUtil.show(SettingAIActivityDZ01.this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.show(SettingAIActivityDZ01.this, getResources().getString(R.string.set_status_failed));
            }
        } else { // 对错误处理
            motionTrackLoader.setState(motionTrackLoader, 2);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only these two switches lead here. Any other id does nothing and leaves pendingToggle as
        // it was.
        switch (buttonView.getId()) {
            case R.id.human_move_recognize:
                pendingToggle = 0;
                alarmPresenter.setHumanDetect(deviceId, isChecked, channel);
                break;
            case R.id.toggle_baby_cry:
                pendingToggle = 1;
                alarmPresenter.setBabyCryDetect(deviceId, isChecked, channel);
                break;
        }
    }

    @Override
    public void onAlarmError(String err) {
        LogUtil.e("zzq-ai", "err: " + err);
        // A failed query marks both the human and baby rows as state 2, because the same
        // queryAlarm call fills both.
        if (err.contains("human_decton")) { // 人体识别查询失败
            humanDectonLoader.setState(humanDectonLoader, 2);
            babyDectonLoader.setState(babyDectonLoader, 2);
        } else if (err.contains("setAlarm")) {
            if (pendingToggle == 0) {
                // The listener is detached so the rollback is not sent out as a new set request.
                humanMoveToggle.setOnCheckedChangeListener(null);
                humanMoveToggle.setChecked(!humanMoveToggle.isChecked());
                humanMoveToggle.setOnCheckedChangeListener(this);
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));

            } else if (pendingToggle == 1) {
                babyCryTrackStb.setOnCheckedChangeListener(null);
                babyCryTrackStb.setChecked(!babyCryTrackStb.isChecked());
                babyCryTrackStb.setOnCheckedChangeListener(this);
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));
            } else {
                ToastUtil.show(this,getResources().getString(R.string.set_fail));
            }

        }

    }

    public void showPushError(int flagCode) {
        // The application context is used for the toast, and the code goes in parentheses after
        // the message, so flagCode 7 appends "(7)".
        ToastUtil.show(BaseApplication.appContext, getString(R.string.set_huawei_push_msg_status_fail) + '(' + flagCode + ')');
    }

    @OnClick(R.id.physics_move_rl)
    void onClickMotion() {
        // Stays -1 until a motion level has arrived, and that value is what the dialog gets.
        int level = -1;
        if (motionLevel != null) {
            level = motionLevel.getIntVal();
        }
        MotionLevelDialog.create(this, getResources().getString(R.string.setting_security_motion))
                .setCallback(new MotionLevelCallback(this)).setLevel(level).show();
    }

    @OnClick(R.id.security_sound_rl)
    void onClickSound() {
        int level = -1;
        if (soundLevel != null) {
            level = soundLevel.getIntVal();
        }
        SoundLevelDialog.create(this, getResources().getString(R.string.sound_detect))
                .setCallback(new SoundLevelCallback(this)).setLevel(level).show();
    }


}
