/*
 * Plays a locally stored recording for one device inside a LocalRecordFragment. launch puts
 * deviceId and filePath under literal keys that loadIntentData reads back, and onCreate binds the
 * layout and places the fragment. currentOrientation is updated by applyOrientation and read by
 * onBackPressed. Back from landscape therefore first rotates the screen to portrait, and only back
 * from portrait closes it.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.device.videotype.LocalRecordFragment;

public class LocalRecordVideoActivity extends BaseActivity {
    String deviceId;
    String filePath;

    LocalRecordFragment localRecordFragment;

    @BindView(R.id.btn_back)
    ImageView ivBackBtn;
    @BindView(R.id.rl_portrait_title_bar)
    RelativeLayout mRlTitleBar;

    /**
     * Starts as portrait, so a first configuration change to portrait changes nothing, while a
     * change to landscape hides the title bar.
     */
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    private void loadIntentData() {
        Intent intent = getIntent();
        // Literal keys that must match the ones launch writes; a missing key yields null.
        deviceId = intent.getStringExtra("deviceId");
        filePath = intent.getStringExtra("filePath");
    }

    private void showLocalRecordFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        localRecordFragment = LocalRecordFragment.newInstance(deviceId, DeviceVideoType.RECORD, filePath);
        transaction.replace(R.id.fl_fragment, localRecordFragment);
        // Allows the commit even after state has been saved, at the risk of the fragment change
        // being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public static void launch(Context context, String did, String filePath) {
        Intent intent = new Intent(context, LocalRecordVideoActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("deviceId", did);
        context.startActivity(intent);
    }

    private void applyOrientation(int orientation) {
        // Equal orientations are skipped. A value that is neither landscape nor portrait, such as
        // UNDEFINED (0), leaves the bar and flags as they were but still replaces
        // currentOrientation.
        if (orientation != currentOrientation) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mRlTitleBar.setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mRlTitleBar.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            currentOrientation = orientation;
        }
    }

    @Override
    public void onBackPressed() {
        // currentOrientation changes only when the configuration change arrives, so requesting
        // portrait closes nothing. A later back press finishes once portrait has been applied.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local_record_video);

        ButterKnife.bind(this);

        loadIntentData();
        // Runs after loadIntentData because the fragment is created from deviceId and filePath.
        showLocalRecordFragment();
    }
}
