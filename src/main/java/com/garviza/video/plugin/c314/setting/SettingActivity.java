package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;
import com.garviza.video.plugin.setting.activity.GeneralSettingActivity;
import com.garviza.video.plugin.setting.activity.LocalRecordManageActivityDZ01;
import com.garviza.video.plugin.setting.activity.LocalSDRecordManageActivity;
import com.garviza.video.plugin.setting.activity.PushMessageSettingActivity;
import com.velravik.cloud.activity.base.BaseActivity;

/** The settings of one camera, leading to each settings screen. */
public class SettingActivity extends BaseActivity {
    String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        deviceId = getIntent().getStringExtra("device_id");
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.setting_title);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.setting_general_rl).setOnClickListener(v -> GeneralSettingActivity.start(this, deviceId));
        findViewById(R.id.setting_push_rl).setOnClickListener(v -> PushMessageSettingActivity.start(this, deviceId));
        findViewById(R.id.setting_sd_rl).setOnClickListener(v -> LocalSDRecordManageActivity.start(this, deviceId));
        findViewById(R.id.setting_local_record_rl).setOnClickListener(v -> LocalRecordManageActivityDZ01.start(this, deviceId));
        findViewById(R.id.setting_ai_rl).setOnClickListener(v -> SettingAIActivityDZ01.start(this, deviceId));
    }
}
