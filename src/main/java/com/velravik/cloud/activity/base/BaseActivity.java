/*
 * Base activity that reports each create, pause, resume, stop and destroy to one static listener
 * shared by all subclasses. It also gives subclasses loading and progress dialogs, locale
 * switching, presenter creation, and helpers for the status bar, navigation bar and soft keyboard.
 * Loading goes through LoadingDialog.obtain() and getCurrent(), while the ProgressDialog is
 * created lazily for each activity and then reused. activityPaused records whether the activity is
 * between onPause and onResume.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.VelravikApplication;
import com.zendanor.video.loading.LoadingDialog;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private boolean activityPaused;

    public interface ActivityLifecycleListener {
        void onDestroy(Activity activity);

        void onCreate(Activity activity);

        void onPause(Activity activity);

        void onResume(Activity activity);

        void onStop(Activity activity);
    }


    /**
     * Static, so one listener receives events from every BaseActivity instance. Setting it again
     * replaces the previous listener, and setting null turns reporting off.
     */
    private static ActivityLifecycleListener activityListener;

    public static void setActivityListener(ActivityLifecycleListener activityListener) {
        BaseActivity.activityListener = activityListener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle callback reaches the listener only after the framework's super call has
        // run.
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
        // The flag is updated before the listener is told, so the listener and subclasses already
        // see the new value.
        activityPaused = true;
        if (activityListener != null) {
            activityListener.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityPaused = false;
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
        // Does nothing when getCurrent() returns null, so calling it with no dialog showing has no
        // effect.
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // Any exception from dismiss() is swallowed, so a dialog whose window is already
                // gone cannot crash the caller.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public void showProgress(CharSequence message, boolean cancelable) {
        // The dialog is reused: a second call while it is showing only updates the message and
        // whether it can be cancelled.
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
        // Defaults to non-cancelable, so a back press does not close the dialog.
        showProgress(message, false);
    }

    /** Switches the resources of the given context to the locale the host passed. */
    public static void applyLocale(Context context, Locale locale) {
        // A null locale leaves the resources unchanged.
        if (locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Edits the live Configuration and pushes it back with updateConfiguration. Only this
        // context's resources change, and views already inflated keep their old text.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Builds the presenter of the given type for the view through the application's providers. */
    protected <T> T createPresenter(Class<T> type, Object view) {
        return VelravikApplication.getInstance().getObjectDirector().create(type, view);
    }

    protected void hideLoading() {
        dismissLoading();
    }

    protected boolean isActivityPaused() {
        return activityPaused;
    }

    protected void setStatusBarColor(int color) {
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no visible effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /** Dark status bar icons again, after a full-screen mode cleared them. */
    protected void refreshStatusBar() {
        View decor = getWindow().getDecorView();
        // OR-ing keeps the other system UI flags already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark navigation bar icons on the light navigation bar. */
    protected void setNavigationStatus() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /** Shows the soft keyboard for the given input view, or hides it. */
    protected void setRecyclerViewVisible(boolean visible, View input) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses the input view's window token, so the view must be attached to a window.
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** Finishing or destroyed: results that arrive late change nothing on screen. */
    protected boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }
}
