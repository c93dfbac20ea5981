/*
 * Opens a screen that shows only the offline message, placed in the info_text view of a plain
 * layout.
 */
package com.garviza.video.plugin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;

/** Tells that the camera being opened is offline. */
public class BindDeviceOfflineActivity extends BaseActivity {

    /**
     * The intent has no FLAG_ACTIVITY_NEW_TASK, so on Android the context should be an activity.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, BindDeviceOfflineActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.bind_device_offline);
    }
}
