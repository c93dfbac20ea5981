package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;

/**
 * The settings screen opened with the camera's name: it is titled with that name, and with the
 * camera's name now when a screen it opened closes or it is rebuilt (a turn); it sets up the camera
 * the plug-in was opened for.
 */
public class SettingActivity2 extends SettingActivity {

    public static void start(Context context, String alias) {
        context.startActivity(new Intent(context, SettingActivity2.class).putExtra("alias", alias));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = VelravikApplication.getInstance().getCurrentDeviceId();
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(savedInstanceState == null
                ? getIntent().getStringExtra("alias") : VelravikApplication.getInstance().getProductName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(VelravikApplication.getInstance().getProductName());
    }
}
