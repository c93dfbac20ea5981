/*
 * Shows two hour pickers for the start and end of the camera's guard time. It fills them from the
 * camera when the screen opens and sends both values when save is pressed, closing the screen once
 * the camera accepts them. When the device id is unknown, the pickers keep their defaults and save
 * does nothing.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The hours of the day the camera guards the home, with the detections (levels, and 2 for a
 * switch that is on) that the guard settings screen shows and the camera keeps.
 */
public class LockHomeTimingActivity extends BaseActivity {
    private NumberPicker startHour;
    private NumberPicker endHour;
    private Device device;

    public static void start(Context context, String deviceId, int motionLevel, int soundLevel, int human, int babyCry) {
        Intent intent = new Intent(context, LockHomeTimingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_time_plan);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.setting_lock_home_timing);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        // The pickers are given their range before the read starts, so the values the read sets
        // fall within 0 to 23.
        startHour = hourPicker(R.id.start_hour);
        endHour = hourPicker(R.id.end_hour);
        device = DeviceCache.getInstance().getDevice(getIntent().getStringExtra("device_id"));
        if (device != null) {
            Velravik.get().getDeviceSdk().command().getGuardTime(device.getCmdDeviceInfo()).observeOn(AndroidSchedulers.mainThread()).subscribe(hours -> {
                // The camera's answer is read as an array holding the start hour first and the end
                // hour second.
                startHour.setValue(hours[0]);
                endHour.setValue(hours[1]);
            }, e -> ToastUtil.show(this, R.string.net_time_out_failed));
        }
        findViewById(R.id.btn_save_plan).setOnClickListener(v -> save());
    }

    private NumberPicker hourPicker(int id) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(23);
        return picker;
    }

    private void save() {
        if (device == null) {
            return;
        }
        // Sends the picker values as they stand, so a start hour later than the end hour is passed
        // to the camera unchanged. A failure shows a message and keeps the screen open.
        Velravik.get().getDeviceSdk().command().setGuardTime(device.getCmdDeviceInfo(), startHour.getValue(), endHour.getValue())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> finish(), e -> ToastUtil.show(this, R.string.set_fail));
    }
}
