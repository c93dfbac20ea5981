/*
 * Plays the alarm recording that a PushMsg describes for one device, inside a WarnRecordFragment.
 * launch packs the device id and message into the intent. onCreate keeps the screen on, binds the
 * views, reads those extras back and places the fragment, then lets rotation follow the user's
 * setting. Each configuration change toggles the title bar and the window fullscreen flag to match
 * the new orientation.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.videotype.WarnRecordFragment;

/**
 * @Description: 告警录像中转页
 */

public class AlarmRecordVideoActivity extends BaseActivity {

    /**
     * Extra keys that launch writes and loadIntentData reads; a value only arrives if both sides
     * use the same constant.
     */
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    public static final String EXTRA_CHANNEL_NO = "EXTRA_CHANNEL_NO";
    public static final String EXTRA_PUSH_MSG = "EXTRA_PUSH_MSG";

    String deviceId;
    PushMsg pushMsg;

    WarnRecordFragment warnRecordFragment;

    @BindView(R.id.btn_back)
    ImageView ivBackBtn;
    @BindView(R.id.rl_portrait_title_bar)
    RelativeLayout rlPortraitTitleBar;

    private void loadIntentData() {
        Intent intent = getIntent();
        // getSerializableExtra gives null when the message extra is absent, and that null is
        // handed to the fragment unchanged.
        pushMsg = (PushMsg) intent.getSerializableExtra(EXTRA_PUSH_MSG);
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
    }

    private void showWarnRecordFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        warnRecordFragment = WarnRecordFragment.newInstance(deviceId, DeviceVideoType.CLOUD_SINGLE, pushMsg);
        transaction.replace(R.id.fl_fragment, warnRecordFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // fragment change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public static void launch(Context context, String did, PushMsg pushMsg) {
        Intent intent = new Intent(context, AlarmRecordVideoActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, did);
        intent.putExtra(EXTRA_PUSH_MSG, pushMsg);
        context.startActivity(intent);
    }

    private void setFullScreen(int orientation) {
        // Any orientation other than landscape, including undefined, shows the title bar again and
        // clears fullscreen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlPortraitTitleBar.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            rlPortraitTitleBar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        // getRequestedOrientation reports the requested mode, not the device rotation. With the
        // USER mode from onCreate, back goes straight to super.onBackPressed even while the device
        // is held in landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("WARN", "onResume newConfig.orientation: " + newConfig.orientation);
        // Applied on every change without comparing to the previous orientation, so repeated calls
        // leave the same state.
        setFullScreen(newConfig.orientation);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_msg_video);

        // Must follow setContentView because the bound views are looked up in that layout;
        // setFullScreen needs the title bar reference set here.
        ButterKnife.bind(this);

        loadIntentData();
        // Runs after loadIntentData because the fragment is built from deviceId and pushMsg.
        showWarnRecordFragment();
        // Requested last, after the fragment is placed, so from here on rotation follows the
        // sensor and the user's rotation lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    protected void onResume() {
        Log.e("WARN", "Activity onResume mOrientation: ");
        super.onResume();
    }
}
