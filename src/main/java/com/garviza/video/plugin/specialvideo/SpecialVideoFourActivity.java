/*
 * start() builds the intent, and onCreate places SpecialVideoFourFragment for the current device
 * id with the ONLINE_IPC video type. The activity keeps no state of its own.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.four.SpecialVideoFourFragment;
import com.zendanor.video.device.constant.DeviceVideoType;

/** Holds the four-screen view of the account's cameras, opened from the watched camera. */
public class SpecialVideoFourActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialVideoFourActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.view.View.generateViewId());
        setContentView(content);
        // On recreation the fragment manager restores the fragment by itself, so adding it only on
        // a fresh start avoids a second copy. commitNow makes the fragment present before onCreate
        // returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SpecialVideoFourFragment.newInstance(
                            VelravikApplication.getInstance().getCurrentDeviceId(), DeviceVideoType.ONLINE_IPC))
                    .commitNow();
        }
    }
}
