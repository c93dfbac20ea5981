/*
 * Shows one camera's settings menu: the title bar, one row per settings screen, each opening that
 * screen for deviceId, and two rows that ask for confirmation before the presenter clears the
 * camera's data or deletes the camera. The presenter reports back through the SettingView
 * callbacks. Deletion ends the plug-in's screens, and the other outcomes each show a short
 * message.
 */
package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.garviza.video.plugin.c314.setting.face_manage.FaceManangeActivity;
import com.garviza.video.plugin.setting.activity.GeneralSettingActivity;
import com.garviza.video.plugin.setting.activity.LocalRecordManageActivityDZ01;
import com.garviza.video.plugin.setting.activity.LocalSDRecordManageActivity;
import com.garviza.video.plugin.setting.activity.PushMessageSettingActivity;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.view.SettingView;
import com.zendanor.video.util.ExitUtil;
import com.zendanor.video.util.ToastUtil;

/** The settings of one camera, leading to each settings screen; it deletes the camera or clears its data. */
public class SettingActivity extends BaseActivity implements SettingView {
    /**
     * Package-private and not final so that SettingActivity2 can replace it after onCreate. The
     * click handlers read the field at click time, so they use the replaced id.
     */
    String deviceId;
    private SettingPresenterImpl presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The extra name matches the one that start puts; the value is null when the screen is
        // opened without it.
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new SettingPresenterImpl(this);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.setting_title);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.setting_general_rl).setOnClickListener(v -> GeneralSettingActivity.start(this, deviceId));
        findViewById(R.id.setting_push_rl).setOnClickListener(v -> PushMessageSettingActivity.start(this, deviceId));
        findViewById(R.id.setting_sd_rl).setOnClickListener(v -> LocalSDRecordManageActivity.start(this, deviceId));
        findViewById(R.id.setting_local_record_rl).setOnClickListener(v -> LocalRecordManageActivityDZ01.start(this, deviceId));
        findViewById(R.id.setting_ai_rl).setOnClickListener(v -> SettingAIActivityDZ01.start(this, deviceId));
        findViewById(R.id.setting_face_rl).setOnClickListener(v -> FaceManangeActivity.openFaceManage(this, deviceId));
        // The presenter is called only when the confirm dialog's callback runs, so dismissing the
        // dialog sends nothing.
        findViewById(R.id.setting_clear_rl).setOnClickListener(v -> ConfirmDialog.create(this).setMessage(R.string.setting_clear_data_tip)
                .setCallback(() -> presenter.clearDeviceData2(deviceId)).show());
        findViewById(R.id.setting_delete_rl).setOnClickListener(v -> ConfirmDialog.create(this).setMessage(R.string.setting_delete_device_tip)
                .setCallback(() -> presenter.deleteDevice2(deviceId)).show());
    }

    /** The camera is gone: the plug-in's screens of it close. */
    @Override
    public void onDeleteDeviceSuccess() {
        ExitUtil.exit();
    }

    @Override
    public void onDeleteDeviceFailed(String message) {
        // The presenter's message is not shown; a fixed text is shown instead.
        ToastUtil.show(this, R.string.setting_delete_device_failed);
    }

    @Override
    public void onClearDeviceDataSuccess() {
        // Clearing's success and its failure each show one fixed message, and the screen stays
        // open in both cases.
        ToastUtil.show(this, R.string.setting_clear_data_done);
    }

    @Override
    public void onClearDeviceDataFailed() {
        ToastUtil.show(this, R.string.setting_clear_data_failed);
    }

    /**
     * This screen has no alarm or cloud rows, so these updates are ignored.
     */
    @Override
    public void showHasAlarm(boolean hasAlarm) {
    }

    @Override
    public void setAlarmEnabled(boolean enabled) {
    }

    @Override
    public void showCloudState(CloudState cloudState) {
    }
}
