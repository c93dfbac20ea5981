/*
 * Screen for a device's SD card that shows whether a card is present and how much of it is used,
 * and lets the user format it. On each resume it sets the format button from the cached device's
 * online state and asks the SdCardPresenter for the card status. Results come back through the
 * SdCardView methods showSdCardStatus, showNoSdCardUi and updateSpaceUsage. The format button
 * opens a confirmation dialog with FormatConfirmListener. The onFormatStarted, onFormatSuccess and
 * onFormatFailed calls open and close a blocking loading dialog, and the status is queried again
 * once formatting ends.
 */
package com.garviza.video.plugin.setting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.loading.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.SdCardContract;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.SdCardPresenter;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ToastUtil;

public class LocalRecordManageActivity
extends BaseActivity
implements SdCardView {
    static final String TAG = "LocalRecordManageActivity";
    @BindView(R.id.format_sd_btn)
    Button mFormatSdButton;
    @BindView(R.id.loading_failed_layout)
    ConstraintLayout mLoadingFailedLayout;
    @BindView(R.id.no_sd_card_layout)
    ConstraintLayout mNoSdCardLayout;
    @BindView(R.id.sd_status_ll)
    LinearLayout mSdCardStatusLayout;
    @BindView(R.id.used_space_text)
    TextView mUsedSpaceText;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    SdCardContract recordManager;
    private LoadingDialog loadingDialog;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    /**
     * Replaced in onCreate by the device_id extra, which is null if the extra is missing;
     * updateFormatButtonState checks for null, but the status queries pass the value on as it is.
     */
    String deviceId = "DEVICE_ID";
    private ConfirmDialog formatDialog = null;

    private void updateFormatButtonState() {
        Device device;
        // The button is enabled only when the id is set, the device is in DeviceCache and its
        // online type is ONLINE; otherwise it is dimmed to half opacity and ignores taps.
        if (this.deviceId != null && (device = DeviceCache.getInstance().getDevice(this.deviceId)) != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
            this.mFormatSdButton.setClickable(true);
            this.mFormatSdButton.setAlpha(1.0f);
        } else {
            this.mFormatSdButton.setClickable(false);
            this.mFormatSdButton.setAlpha(0.5f);
        }
    }

    private void requestSdStatus() {
        this.recordManager.querySdCardStatus(this.deviceId, 1);
    }

    @Override
    public void onFormatFailed(String message) {
        // The dialog is closed even when the activity is finishing, but the status re-query and
        // toast happen only while it is still active, so a failed format still refreshes what the
        // card shows.
        this.dismissLoadingDialog();
        if (!this.isActivityGone()) {
            this.requestSdStatus();
            ToastUtil.show(this.getApplicationContext(), message);
        }
    }

    void clearUsedSpaceText() {
        this.mUsedSpaceText.setText("");
    }

    @Override
    public void onFormatProgress(int progress) {
    }

    @Override
    public void onFormatSuccess() {
        this.dismissLoadingDialog();
        if (!this.isActivityGone()) {
            this.requestSdStatus();
            ToastUtil.show(this, R.string.format_sd_card_success);
        }
    }

    void dismissLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    void showLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        // Any earlier dialog is closed before the field is replaced, so it is not left on screen
        // without a reference.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.loadingDialog = LoadingDialog.obtain(this);
        // Back presses and outside taps cannot close it, so it stays until a format callback
        // dismisses it.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        this.loadingDialog.setMessage(this.getString(R.string.setting_emmc_formatting));
        this.loadingDialog.show();
    }

    @Override
    public void onFormatStarted() {
        this.showLoadingDialog();
    }

    @OnClick(value={R.id.img_titlebar_left})
    void onClickBack() {
        this.onBackPressed();
    }

    @OnClick(value={R.id.format_sd_btn})
    void onClickFormatSd() {
        // Closing an open confirmation first keeps at most one on screen when the button is tapped
        // again.
        Dialog dialog = this.formatDialog;
        if (dialog != null && dialog.isShowing()) {
            this.formatDialog.dismiss();
        }
        this.formatDialog = ConfirmDialog.create(this).setMessage(R.string.setting_record_format_detail).setConfirmListener(new FormatConfirmListener(this));
        this.formatDialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_setting2_local_record);
        ButterKnife.bind(this);
        this.deviceId = this.getIntent().getStringExtra("device_id");
        this.title.setText(R.string.manage_local_recordings);
        // The used-space text stays blank until updateSpaceUsage fills it.
        this.clearUsedSpaceText();
        this.recordManager = new SdCardPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button and card status reflect changes made while the
        // screen was hidden, such as the device going offline.
        this.updateFormatButtonState();
        this.requestSdStatus();
    }

    @Override
    public void showNoSdCardUi() {
        // Disables the format button and shows only the loading-failed layout, hiding both the
        // no-card and status layouts.
        this.mFormatSdButton.setClickable(false);
        this.mFormatSdButton.setAlpha(0.5f);
        this.mLoadingFailedLayout.setVisibility(View.VISIBLE);
        this.mSdCardStatusLayout.setVisibility(View.GONE);
        this.mNoSdCardLayout.setVisibility(View.GONE);
    }

    /**
     * The device id travels as the device_id extra that onCreate reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LocalRecordManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void updateSpaceUsage(int freeSpace, int totalSpace) {
        Device device = DeviceCache.getInstance().getDevice(this.deviceId);
        // Card capacity in GB: 64 for GD02 devices, otherwise 32
        int capacity = 32;
        if (device != null) {
            capacity = DeviceHelper.isGD01Device(device) ? 32 : (DeviceHelper.isGD02Device(device) ? 64 : 32);
        }
        int totalGb = totalSpace / 1024;
        // Integer division floors the free amount. For example, freeSpace 20480 on a GD02 device
        // gives 20 free and 64 - 20 = 44 used, so progress is round(44 / 64 * 100) = round(68.75)
        // = 69. Used space is counted against the fixed capacity rather than totalSpace.
        int usedGb = capacity - freeSpace / 1024;
        this.progressBar.setProgress((int)Math.round((double)usedGb / (double)capacity * 100.0));
        this.mUsedSpaceText.setText(String.format(this.getString(R.string.sd_space_used), usedGb, capacity));
    }

    @Override
    public void showSdCardStatus(SdCardView.SdCardState sdCardState) {
        // Any status answer clears the loading-failed layout before the state decides which of the
        // other two layouts shows.
        this.mLoadingFailedLayout.setVisibility(View.GONE);
        switch (sdCardState) {
            default: {
                LogUtil.e(TAG, "showSdCardStatus failed, unknown status");
                return;
            }
            // While formatting, both the no-card and status layouts are hidden and only a toast is
            // shown.
            case FORMATTING: {
                ToastUtil.show(this, R.string.setting_emmc_formatting);
                this.mNoSdCardLayout.setVisibility(View.GONE);
                this.mSdCardStatusLayout.setVisibility(View.GONE);
                return;
            }
            case NO_SDCARD: 
            case FAILED: {
                this.mNoSdCardLayout.setVisibility(View.VISIBLE);
                this.mSdCardStatusLayout.setVisibility(View.GONE);
                return;
            }
            // NORMAL falls through to the lines after the switch, which show the status layout.
            case NORMAL: 
        }
        this.mNoSdCardLayout.setVisibility(View.GONE);
        this.mSdCardStatusLayout.setVisibility(View.VISIBLE);
    }
}
