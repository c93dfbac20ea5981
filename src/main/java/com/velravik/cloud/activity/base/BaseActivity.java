package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velravik.cloud.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public interface ActivityLifecycleListener {
        void onDestroy(Activity activity);

        void onCreate(Activity activity);

        void onPause(Activity activity);

        void onResume(Activity activity);

        void onStop(Activity activity);
    }


    private static ActivityLifecycleListener activityListener;

    public static void setActivityListener(ActivityLifecycleListener activityListener) {
        BaseActivity.activityListener = activityListener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityListener != null) {
            activityListener.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityListener != null) {
            activityListener.onDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityListener != null) {
            activityListener.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityListener != null) {
            activityListener.onResume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activityListener != null) {
            activityListener.onStop(this);
        }
    }

    protected void showLoading() {
        LoadingDialog loadingDialog = LoadingDialog.obtain(this);
        loadingDialog.show();
    }

    public void dismissLoading() {
        LoadingDialog loadingDialog = LoadingDialog.current();
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public void showProgress(CharSequence message, boolean cancelable) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
        }
        this.progressDialog.setCancelable(cancelable);
        this.progressDialog.setMessage(message);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void showProgress(CharSequence message) {
        showProgress(message, false);
    }
}
