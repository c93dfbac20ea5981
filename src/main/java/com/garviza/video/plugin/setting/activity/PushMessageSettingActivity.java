/*
 * Shows and edits one camera's push settings. onCreate reads the device id from the "device_id"
 * extra, fills the type, interval and time rows from DeviceSettingService's push settings, then
 * asks the presenter for the push switch. The presenter answers through setMsgPushEnabled, which
 * updates the switch without firing its listener and passes a changed value on to the host through
 * SmarthomeManager2. Toggling the switch goes to the presenter's saveMsgPushSwitch, and each row
 * opens a list dialog whose choice is sent to DeviceSettingService. The other AIProtocolView
 * callbacks do nothing here.
 */
package com.garviza.video.plugin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.aiprotocal.AIProtocolView;
import com.garviza.video.plugin.c314.aiprotocal.MsgPushPresenter;
import com.garviza.video.plugin.c314.setting.widget.SettingItemView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.platform.service.DeviceSettingService;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Push settings of one camera: the push switch, kept by the cloud and mirrored to the host, and the
 * alarm type, interval and time of day that are pushed, kept by the cloud.
 */
public class PushMessageSettingActivity extends BaseActivity implements AIProtocolView {
    static final String TAG = "PushMessageSettingActivity";

    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.push_switch)
    Switch pushSwitch;
    @BindView(R.id.push_type_item)
    SettingItemView pushTypeItem;
    @BindView(R.id.push_interval_item)
    SettingItemView pushIntervalItem;
    @BindView(R.id.push_time_item)
    SettingItemView pushTimeItem;

    String deviceId;
    private MsgPushPresenter presenter;
    /**
     * The lambda reads presenter only when the switch is toggled, so it can be created before
     * onCreate assigns the presenter.
     */
    private final CompoundButton.OnCheckedChangeListener pushListener = (button, isChecked) -> presenter.saveMsgPushSwitch(isChecked);

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, PushMessageSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_setting);
        ButterKnife.bind(this);
        // deviceId must be set before the showSetting calls below, because they look up the push
        // settings by it.
        deviceId = getIntent().getStringExtra("device_id");
        title.setText(R.string.setting_push_message);
        // Each key ("type", "interval", "time") selects a stored index into the matching string
        // array.
        showSetting(pushTypeItem, R.array.push_types, "type");
        showSetting(pushIntervalItem, R.array.push_intervals, "interval");
        showSetting(pushTimeItem, R.array.push_times, "time");
        pushSwitch.setOnCheckedChangeListener(pushListener);
        // The switch's listener is already attached, so any later toggle reaches the presenter;
        // loadMsgPushSwitch's answer comes back through setMsgPushEnabled.
        presenter = new MsgPushPresenter(this);
        presenter.loadMsgPushSwitch();
    }

    /**
     * The cloud's switch is shown, and given to the host when it differs from the push state the
     * plug-in keeps for the host.
     */
    @Override
    public void setMsgPushEnabled(boolean isEnable) {
        // The listener is detached while the checked state is set, so showing the cloud's value
        // does not call saveMsgPushSwitch and write it back.
        pushSwitch.setOnCheckedChangeListener(null);
        pushSwitch.setChecked(isEnable);
        pushSwitch.setOnCheckedChangeListener(pushListener);
        // Only a mismatch with the plug-in's stored state reaches the host; the stored flag is
        // updated before the call, and PushSettingCallback receives the host's reply.
        if (isEnable != VelravikApplication.getInstance().isPushEnabled()) {
            VelravikApplication.getInstance().setPushEnabled(isEnable);
            SmarthomeManager2.getInstance().setNotification(VelravikApplication.getInstance().getPushToken(), isEnable, new PushSettingCallback(this));
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setAiEnabled(boolean isEnable) {
    }

    @Override
    public void showStatus(int status) {
    }

    @Override
    public void showAgreementState(boolean isAccept) {
    }

    @Override
    public void onQueryFailed() {
    }

    @Override
    public void onAcceptSuccess() {
    }

    private void showSetting(SettingItemView item, int choices, String key) {
        Integer value = DeviceSettingService.getInstance().getPushSettings(deviceId).get(key);
        // A missing value (null) shows the first choice; a stored interval of 2, for example,
        // shows the third entry of push_intervals.
        item.setStatusText(getResources().getStringArray(choices)[value == null ? 0 : value]);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.push_type_item)
    void onClickPushMessageType() {
        chooseSetting(pushTypeItem, R.array.push_types, "type");
    }

    @OnClick(R.id.push_interval_item)
    void onClickPushInterval() {
        chooseSetting(pushIntervalItem, R.array.push_intervals, "interval");
    }

    @OnClick(R.id.push_time_item)
    void onClickPushMessageTime() {
        chooseSetting(pushTimeItem, R.array.push_times, "time");
    }

    /** The chosen value is shown once the cloud took it. */
    private void chooseSetting(SettingItemView item, int choices, String key) {
        // which is the zero-based position of the tapped entry and is stored as the setting's
        // value; on success showSetting rereads the row from getPushSettings on the main thread
        // rather than using the emitted value.
        new AlertDialog.Builder(this).setItems(choices, (dialog, which) -> DeviceSettingService.getInstance().setPushSetting(deviceId, key, which)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showSetting(item, choices, key), e -> ToastUtil.show(this, R.string.set_fail))).show();
    }

    /** The host refused the switch: it keeps its own, which the plug-in gives it again next time. */
    void showSetFailure(int errorCode) {
        ToastUtil.show(this, R.string.set_huawei_push_msg_status_fail);
        // Flips the stored flag back, undoing the update made in setMsgPushEnabled, so the next
        // mismatch check sends the value to the host again.
        VelravikApplication.getInstance().setPushEnabled(!VelravikApplication.getInstance().isPushEnabled());
    }
}
