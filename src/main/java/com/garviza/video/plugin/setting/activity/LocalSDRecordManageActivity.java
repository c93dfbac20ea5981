/*
 * Screen that shows SD card usage and state for one device and offers a format action. onResume
 * enables the format button only when the cached device is online. It then asks the SdCardContract
 * presenter for status while a non-cancelable loading dialog is shown. The status callbacks swap
 * between the status, no-card and loading-failed layouts and close the dialog. A format
 * confirmation is handed to FormatSdConfirmListener, and the format callbacks re-query status.
 */
package com.garviza.video.plugin.setting.activity;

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

import org.greenrobot.eventbus.EventBus;

import com.garviza.video.plugin.R;
import com.zendanor.video.loading.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.SdCardContract;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.SdCardPresenter;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ToastUtil;

public class LocalSDRecordManageActivity extends BaseActivity implements SdCardView {

    /**
     * Log tag used when showSdCardStatus receives an unhandled state.
     */
    static final String TAG = "LocalSDRecordManageActivity";

    /**
     * Replaced in onCreate by the device_id extra, which is null when no such extra was passed.
     */
    String deviceId = "DEVICE_ID";

    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.used_space_text)
    TextView mUsedSpaceText;
    @BindView(R.id.format_sd_btn)
    Button mFormatSdButton;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.no_sd_card_layout)
    ConstraintLayout mNoSdCardLayout;
    @BindView(R.id.loading_failed_layout)
    ConstraintLayout mLoadingFailedLayout;
    @BindView(R.id.sd_status_ll)
    LinearLayout mSdCardStatusLayout;
    @BindView(R.id.tv_no_sd)
    TextView mTvNoSd;
    @BindView(R.id.tv_no_sd_hint)
    TextView mTvNoSdHint;

    /**
     * Built with this activity as its SdCardView.
     */
    SdCardContract sdManager;
    private LoadingDialog loadingDialog;

    private ConfirmDialog formatDialog = null;

    /**
     * The device id travels under the device_id key that onCreate reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LocalSDRecordManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.format_sd_btn)
    void onClickFormatSd() {
        // Closes a confirm dialog still on screen before the reference is replaced, so the old one
        // is not left open and unreachable.
        if (formatDialog != null && formatDialog.isShowing()) {
            formatDialog.dismiss();
        }
        formatDialog = ConfirmDialog.create(this)
                .setMessage(R.string.setting_record_sd_format_detail)
                .setOnConfirmListener(new FormatSdConfirmListener(this));
        formatDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_local_record_sd);
        ButterKnife.bind(this);
        // A missing extra yields null, and updateFormatButton then keeps the button disabled.
        deviceId = getIntent().getStringExtra("device_id");
        title.setText(R.string.manage_local_recordings);
        clearUsedSpaceText();
        // Must exist before onResume, which queries it through requestSdStatus.
        sdManager = new SdCardPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button follows online changes made while the screen was
        // hidden.
        updateFormatButton();
        requestSdStatus();
    }

    /**
     * Enables the format button only for a cached device whose online type equals
     * OnlineType.ONLINE. A null id, an unknown device or any other state leaves it unclickable at
     * half opacity.
     */
    private void updateFormatButton() {
        if (deviceId != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
                mFormatSdButton.setClickable(true);
                mFormatSdButton.setAlpha(1.0f);
            } else {
                mFormatSdButton.setClickable(false);
                mFormatSdButton.setAlpha(0.5f);
            }
        } else {
            mFormatSdButton.setClickable(false);
            mFormatSdButton.setAlpha(0.5f);
        }
    }

    /**
     * The loading dialog opened here is closed by updateSpaceUsage, showSdCardStatus,
     * showNoSdCardUi or the format callbacks.
     */
    private void requestSdStatus() {
        sdManager.querySdCardStatus(deviceId, 1);
        showLoadingDialog(R.string.loading);
    }

    void clearUsedSpaceText() {
        mUsedSpaceText.setText("");
    }

    @Override
    public void updateSpaceUsage(int freeSpace, int totalSpace) {
        // Both sizes are integer-divided by 1024, and freeSpace / 1024 is evaluated before the
        // subtraction. Example: totalSpace 32768 and freeSpace 8192 give total 32, used 24 and
        // progress round(24 / 32 * 100) = 75. A totalSpace below 1024 becomes total 0, which the
        // ternary maps to 0 instead of dividing by zero.
        int total = totalSpace / 1024;
        int used = total - freeSpace / 1024;
        progressBar.setProgress(total > 0 ? (int) Math.round((double) used / total * 100) : 0);
        // The sd_space_used format receives used first and total second.
        mUsedSpaceText.setText(String.format(getString(R.string.sd_space_used), used, total));
        dismissLoadingDialog();
    }

    void dismissLoadingDialog() {
        // Does nothing when no dialog exists yet or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFormatFailed(String errorMsg) {
        dismissLoadingDialog();
        // The status is reloaded and the error shown only when isActivityGone() returns false. The
        // dialog is dismissed either way.
        if (!isActivityGone()) {
            requestSdStatus();
            ToastUtil.show(getApplicationContext(), errorMsg);
        }
    }

    @Override
    public void onFormatSuccess() {
        // Closes the formatting dialog opened by onFormatStarted.
        dismissLoadingDialog();
        if (!isActivityGone()) {
            requestSdStatus();
            ToastUtil.show(this, R.string.format_sd_card_success);
        }
        // This event is posted whatever isActivityGone() returns.
        EventBus.getDefault().post("formatSdCardSuccess");
    }

    @Override
    public void onFormatProgress(int percentage) {
    }

    @Override
    public void showNoSdCardUi() {
        mFormatSdButton.setClickable(false);
        mFormatSdButton.setAlpha(0.5f);
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
        mSdCardStatusLayout.setVisibility(View.GONE);
        mNoSdCardLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void showSdCardStatus(SdCardView.SdCardState sdCardHdStatus) {
        switch (sdCardHdStatus) {
            // Only NO_SDCARD rewrites the two no-card texts; FAILED shows whatever they currently
            // hold.
            case NO_SDCARD:
                mTvNoSd.setText(R.string.no_sd_card2);
                mTvNoSdHint.setText(R.string.setting_no_sd_card_tip);
                // falls through: a missing card uses the same layout as a failed one
            case FAILED:
                mNoSdCardLayout.setVisibility(View.VISIBLE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            case NORMAL:
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.VISIBLE);
                break;
            // Both the no-card and status layouts are hidden, so only the toast explains the
            // state.
            case FORMATTING:
                ToastUtil.show(this, R.string.setting_sd_formatting);
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            default:
                // An unknown state leaves the two layouts as they were but still reaches the
                // common cleanup below.
                LogUtil.e(TAG, "showSdCardStatus failed, unknown status");
                break;
        }
        // Every state, the default included, hides the loading-failed layout and closes the
        // loading dialog.
        mLoadingFailedLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void onFormatStarted() {
        // showLoadingDialog dismisses any status dialog still open before showing this one.
        showLoadingDialog(R.string.setting_sd_formatting);
    }

    void showLoadingDialog(int string) {
        // Any earlier dialog is dismissed before a new one is obtained, so only the latest message
        // is on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.obtain(this);
        // Back presses and outside taps do not close it, so it stays until one of the callbacks
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new LoadingDialogCancelListener(this));
        loadingDialog.setMessage(getString(string));
        loadingDialog.show();
    }

}
