/*
 * Local-recording screen for a device that combines SD card management with a recording time plan.
 * onCreate builds a RecordPlanManager and an SdCardPresenter, wires the plan switch and reload
 * link, and loads the plan; each resume queries the card status. The plan arrives in onPlanLoaded,
 * is kept in timePlan and drawn by refreshPlanView. Tapping the plan row opens SdTimePlanActivity,
 * and its result is written back into timePlan and sent with setRecordPlans.
 * LoadingStateController shows the loading, success or failure state of plan requests, and the
 * format callbacks open and close a loading dialog.
 */
package com.garviza.video.plugin.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.loading.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.RecordPlanPair;
import com.garviza.video.plugin.c314.setting.sd_manage.RecordPlanView;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.RecordPlanManager;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.SdCardContract;
import com.garviza.video.plugin.c314.setting.sd_manage.presenter.SdCardPresenter;
import com.garviza.video.plugin.c314.setting.widget.CircleProgress;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ToastUtil;

public class LocalRecordManageActivityDZ01
extends BaseActivity
implements SdCardView,
RecordPlanView {
    private static final String TAG = "LocalRecordManageActivityDZ01";
    /**
     * Result extras read in onActivityResult: SET_HAVE carries a RecordPlan and HAVE is a boolean.
     */
    public static final String EXTRA_SET_HAVE = "SET_HAVE";
    public static final String EXTRA_HAVE = "HAVE";
    @BindView(R.id.toggle_local_record)
    Switch localRecord;
    @BindView(R.id.progress_local_record)
    HMLoadingAnimView localRecordProgress;
    @BindView(R.id.reload_local_record)
    TextView localRecordReload;
    @BindView(R.id.tv_local_record)
    TextView localRecordTv;
    @BindView(R.id.local_record_rl)
    RelativeLayout localRl;
    @BindView(R.id.no_sd_card_rl)
    RelativeLayout mNoSdCardLayout;
    @BindView(R.id.circle_progress)
    CircleProgress mProgress;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.sd_status_ll)
    RelativeLayout mSdCardStatusLayout;
    @BindView(R.id.used_space_text)
    TextView mUsedSpaceText;
    SdCardContract recordManager;
    RecordPlanManager planManager;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    /**
     * Null until onPlanLoaded; the plan click and result handling do nothing while it is null.
     */
    @Nullable
    RecordPlanPair timePlan;
    /**
     * Created once in onCreate, and detached by refreshPlanView and onSetPlanFailed while they set
     * the switch themselves.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private LoadingStateController stateView;
    private LoadingDialog loadingDialog;
    String deviceId = "DEVICE_ID";

    final void loadLocalRecordPlan() {
        // Shows the loading state first; stateView must already exist, so this only works after
        // onCreate has built it.
        this.stateView.setState(LoadingStateController.State.LOADING);
        this.planManager.getRecordPlan(this.deviceId, 1);
    }

    @SuppressLint(value={"DefaultLocale"})
    private void refreshPlanView() {
        if (this.timePlan != null) {
            // The listener is detached while the switch is set from the plan, because setChecked
            // would otherwise report the change as if the user had toggled it.
            this.localRecord.setOnCheckedChangeListener(null);
            if (this.timePlan.isEnabled()) {
                this.localRl.setVisibility(View.VISIBLE);
                this.localRecord.setChecked(true);
            } else {
                this.localRl.setVisibility(View.GONE);
                this.localRecord.setChecked(false);
            }
            // Equal hours mean all day, and a start after the end wraps past midnight. So start 22
            // and end 6 shows 22, the hour text, a dash, the morrow text, 6 and the hour text,
            // while start 8 and end 20 shows the range without the morrow text.
            if (this.timePlan.getStartHour() == this.timePlan.getEndHour()) {
                this.localRecordTv.setText(R.string.allday);
            } else if (this.timePlan.getStartHour() > this.timePlan.getEndHour()) {
                this.localRecordTv.setText(String.format("%d%s - %s%d%s", this.timePlan.getStartHour(), this.getString(R.string.hour), this.getString(R.string.morrow), this.timePlan.getEndHour(), this.getString(R.string.hour)));
            } else {
                this.localRecordTv.setText(String.format("%d%s - %d%s", this.timePlan.getStartHour(), this.getString(R.string.hour), this.timePlan.getEndHour(), this.getString(R.string.hour)));
            }
            this.localRecord.setOnCheckedChangeListener(this.checkedListener);
        }
    }

    @Override
    public void onFormatFailed(String message) {
        // The dialog is closed even if the activity is going away, and only the toast waits on it
        // being active; no status re-query follows here.
        this.dismissLoadingDialog();
        if (!this.isActivityGone()) {
            ToastUtil.show(this.getApplicationContext(), message);
        }
    }

    void dismissLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    void initViews() {
        // The plan row stays hidden until a loaded plan is enabled, and the ring starts at zero
        // with an empty label.
        this.localRl.setVisibility(View.GONE);
        this.mProgress.setCurrentProgress(0);
        this.mUsedSpaceText.setText("");
        this.mProgress.setLineWidth(60);
        this.mProgress.setStartColor(Color.argb(255, 134, 193, 255));
        this.mProgress.setEndColor(Color.argb(255, 49, 93, 248));
        this.mProgress.setProgressListener(new CircleProgressListener(this));
    }

    @Override
    public void onFormatProgress(int progress) {
    }

    void showFormatDialog() {
        // A new loading dialog with default cancel behaviour; the field keeps only this one, and
        // dismissLoadingDialog later closes it.
        this.loadingDialog = LoadingDialog.obtain(this);
        this.loadingDialog.setMessage(this.getString(R.string.format_sd_now));
        this.loadingDialog.show();
    }

    @Override
    public void onFormatSuccess() {
        this.dismissLoadingDialog();
        if (!this.isActivityGone()) {
            // The presenter and the id are both checked before re-querying, so a missing device_id
            // skips the refresh but still shows the success toast.
            SdCardContract sdCardContract = this.recordManager;
            if (sdCardContract != null) {
                String deviceId = this.deviceId;
                if (deviceId != null) {
                    sdCardContract.querySdCardStatus(deviceId, 1);
                }
            }
            ToastUtil.show(this, R.string.format_sd_card_success);
        }
    }

    @Override
    public void onPlanLoading() {
        // Lets the presenter trigger a fresh plan load through the same path onCreate uses.
        this.loadLocalRecordPlan();
    }

    @Override
    public void onSetPlanFailed() {
        this.stateView.setState(LoadingStateController.State.FAILED);
        // The switch is forced off with the listener detached, so the revert is not handled as a
        // user toggle.
        this.localRecord.setOnCheckedChangeListener(null);
        this.localRecord.setChecked(false);
        this.localRecord.setOnCheckedChangeListener(this.checkedListener);
        ToastUtil.show(this, R.string.set_sd_plan_failed);
    }

    @Override
    public void onFormatStarted() {
        this.showFormatDialog();
    }

    @Override
    public void onGetPlanFailed() {
        this.stateView.setState(LoadingStateController.State.FAILED);
        // The listener stays attached here, so if the switch was on, unchecking it is delivered to
        // checkedListener.
        this.localRecord.setChecked(false);
        ToastUtil.show(this, R.string.get_sd_plan_failed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A plan is applied only if one is already loaded, HAVE is true and SET_HAVE holds a
        // RecordPlan.
        if (resultCode == RESULT_OK && intent != null && this.timePlan != null) {
            // requestCode is not checked, so any OK result carrying these extras is applied to the
            // loaded plan and passed to setRecordPlans with deviceId.
            if (intent.getBooleanExtra(EXTRA_HAVE, false) && intent.getSerializableExtra(EXTRA_SET_HAVE) != null) {
                this.timePlan.setRecordPlan((RecordPlan)intent.getSerializableExtra(EXTRA_SET_HAVE));
                this.planManager.setRecordPlans(this.timePlan, this.deviceId, 1);
            } else {
                return;
            }
        }
    }

    @OnClick(value={R.id.img_titlebar_left})
    void onClickBack() {
        this.onBackPressed();
    }

    @OnClick(value={R.id.format_sd_btn})
    void onClickFormatSd() {
        // Each tap creates and shows a new confirmation dialog, and InitSdConfirmListener handles
        // the confirm.
        ConfirmDialog.create(this).setMessage(this.getString(R.string.setting_init_sd)).setConfirmListener(new InitSdConfirmListener(this)).show();
    }

    @OnClick(value={R.id.local_record_rl})
    void onClickPlan() {
        // Opens the plan editor only after a plan with a RecordPlan has loaded; 231 is the request
        // code, and the result arrives in onActivityResult.
        if (this.deviceId != null && this.timePlan != null && this.timePlan.getRecordPlan() != null) {
            SdTimePlanActivity.start(this, 231, true, this.timePlan.getRecordPlan());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_setting2_local_record_dz01);
        ButterKnife.bind(this);
        // Null when the extra is missing; onFormatSuccess guards against that, but the other
        // queries pass it on.
        this.deviceId = this.getIntent().getStringExtra("device_id");
        this.title.setText(R.string.local_record);
        this.initViews();
        this.planManager = new RecordPlanManager(this);
        this.recordManager = new SdCardPresenter(this);
        // stateView wraps bound views, so it is built after ButterKnife.bind, and both managers
        // and stateView must exist before loadLocalRecordPlan runs at the end.
        this.stateView = new LoadingStateController(this.localRecordProgress, this.localRecord, this.localRecordReload);
        // The null check keeps a single listener instance, the same one that refreshPlanView and
        // onSetPlanFailed reattach.
        if (this.checkedListener == null) {
            this.checkedListener = new LocalRecordCheckedListener(this);
        }
        this.localRecord.setOnCheckedChangeListener(this.checkedListener);
        this.localRecordReload.setOnClickListener(new ReloadClickListener(this));
        this.loadLocalRecordPlan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refreshes the card status, for example after returning from the plan
        // editor.
        this.recordManager.querySdCardStatus(this.deviceId, 1);
    }

    @Override
    public void showNoSdCardUi() {
        this.mSdCardStatusLayout.setVisibility(View.GONE);
        this.mNoSdCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The device id is passed as the device_id extra that onCreate reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LocalRecordManageActivityDZ01.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public void updateSpaceUsage(int freeSpace, int totalSpace) {
        int usedSpace;
        int percent;
        if (totalSpace < 1024) {
            // Below 1 GB the sizes are shown in MB
            usedSpace = totalSpace - freeSpace;
            // A zero total becomes 1 only to avoid dividing by zero. For example, totalSpace 512
            // and freeSpace 128 give 384 used and 384 * 100 / 512 = 75 percent.
            if (totalSpace == 0) {
                totalSpace = 1;
            }
            CircleProgress circleProgress = this.mProgress;
            percent = usedSpace * 100 / totalSpace;
            circleProgress.setCurrentProgress(percent);
            this.mProgressText.setText(String.valueOf(percent));
            this.mUsedSpaceText.setText(usedSpace + " / " + totalSpace + " MB " + this.getString(R.string.userd_local_file));
        } else {
            // Each size is floored to whole GB before subtracting: totalSpace 30000 and freeSpace
            // 10000 give 29 - 9 = 20 used and 20 * 100 / 29 = 68 percent.
            usedSpace = totalSpace / 1024 - freeSpace / 1024;
            CircleProgress circleProgress = this.mProgress;
            percent = usedSpace * 100 / (totalSpace / 1024);
            circleProgress.setCurrentProgress(percent);
            this.mProgressText.setText(String.valueOf(percent));
            this.mUsedSpaceText.setText(usedSpace + " / " + totalSpace / 1024 + " GB " + this.getString(R.string.userd_local_file));
        }
    }

    @Override
    public void showSdCardStatus(SdCardView.SdCardState sdCardState) {
        switch (sdCardState) {
            default: {
                LogUtil.e(TAG, "showSdCardStatus failed, unknown status");
                return;
            }
            // While formatting, the no-card layout is shown in place of the status layout, along
            // with a toast.
            case FORMATTING: {
                ToastUtil.show(this, R.string.format_sd_now);
                this.mNoSdCardLayout.setVisibility(View.VISIBLE);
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

    @Override
    public void onPlanLoaded(RecordPlanPair recordPlanPair) {
        // The plan is stored before refreshPlanView, which reads timePlan and draws nothing while
        // it is null.
        this.stateView.setState(LoadingStateController.State.SUCCESS);
        this.timePlan = recordPlanPair;
        this.refreshPlanView();
    }
}
