/*
 * start() passes on only the ids of the checked cameras. onCreate() looks each id up in the device
 * cache again, marks the devices it finds as checked, and hands them to a
 * MultiChanelSameScreenFragment placed in a frame built in code under the title bar. The frame's
 * id is generated once and kept in the saved state, so a recreated activity builds its frame under
 * the same id.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.MultiChanelSameScreenFragment;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.zendanor.video.device.constant.DeviceVideoType;

import java.util.ArrayList;
import java.util.List;

/** Plays the picked cameras together on one screen, under a title bar whose arrow leads back. */
public class MultiChannelSameScreenActivity extends AppCompatActivity {
    private static final String EXTRA_DEVICE_IDS = "device_ids";
    private static final String STATE_CONTENT_ID = "content_id";

    private int contentId;

    /** Opens the screen with the picked cameras of the list, in its order. */
    public static void start(Context context, List<Device> devices) {
        ArrayList<String> ids = new ArrayList<>();
        for (Device device : devices) {
            // Unchecked cameras are left out; an empty list still opens the screen.
            if (device.deviceCheck == DeviceCheck.DEVICE_CHECKED) {
                ids.add(device.getDeviceId());
            }
        }
        Intent intent = new Intent(context, MultiChannelSameScreenActivity.class);
        intent.putStringArrayListExtra(EXTRA_DEVICE_IDS, ids);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.layout_titlebar, screen);
        ((TextView) screen.findViewById(R.id.tv_titlebar_title)).setText(R.string.fn_multi_screen);
        screen.findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        FrameLayout content = new FrameLayout(this);
        // Reuses the saved id after recreation, so the fragments the manager restores find their
        // container again.
        contentId = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_CONTENT_ID, android.view.View.NO_ID)
                : android.view.View.NO_ID;
        if (contentId == android.view.View.NO_ID) {
            contentId = android.view.View.generateViewId();
        }
        content.setId(contentId);
        screen.addView(content);
        setContentView(screen);
        List<Device> devices = new ArrayList<>();
        for (String id : getIntent().getStringArrayListExtra(EXTRA_DEVICE_IDS)) {
            Device device = DeviceCache.getInstance().getDevice(id);
            // Ids no longer in the cache are skipped, and each cached device is marked checked in
            // place.
            if (device != null) {
                device.deviceCheck = DeviceCheck.DEVICE_CHECKED;
                devices.add(device);
            }
        }
        // replace drops any fragment restored into the frame, and commitNow attaches the new one
        // before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(content.getId(), MultiChanelSameScreenFragment.newInstance(devices, DeviceVideoType.ONLINE_IPC))
                .commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated frame would get a new id.
        outState.putInt(STATE_CONTENT_ID, contentId);
    }
}
