/*
 * Links a cloud account to the host account in two steps: the entered account and password sign in
 * through CloudApiImpl, and on success WebViewPresenter is asked to connect the plug-in account
 * using the application's product key. The spinner shows from the tap until the sign-in fails or
 * the presenter reports the link, when the screen returns OK to its caller and closes.
 */
package com.zendanor.video.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.cloud.CloudApiImpl;
import com.zendanor.video.plug.presenter.WebViewPresenter;

import app.VelravikApplication;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Links the camera's cloud account with the host's account: its owner signs in with the cloud
 * account, which is then linked to the host account's open id. The result is OK once linked.
 */
public class BindAccActivity extends BaseActivity implements WebViewPresenter.View {
    /**
     * Request code a caller can pass to launch, so it can recognise this screen's result in
     * onActivityResult.
     */
    public static final int REQUEST_BIND_ACC = 1065;

    private EditText account;
    private EditText password;
    private View loading;
    private TextView result;
    private WebViewPresenter presenter;

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BindAccActivity.class), requestCode);
    }

    /** A launch that binds the camera's cloud account to the host account. */
    public static final int TYPE_BIND = 1;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, BindAccActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
        loading = findViewById(R.id.login_loading);
        result = findViewById(R.id.login_result);
        presenter = new WebViewPresenter(this);
        findViewById(R.id.login_btn).setOnClickListener(v -> bind());
    }

    private void bind() {
        loading.setVisibility(View.VISIBLE);
        // Both outcomes touch views, so the sign-in is observed on the main thread; its result
        // value is not read, and only its success starts the connect call.
        new CloudApiImpl().login(account.getText().toString(), password.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> presenter.connectPlugAccount(1, 0, "", "", VelravikApplication.getInstance().getProductKey(), "", ""),
                        e -> {
                            // On a failed sign-in the error's message is shown and the form stays
                            // open for another try.
                            loading.setVisibility(View.GONE);
                            result.setText(e.getMessage());
                        });
    }

    @Override
    public void onConnectSuccess() {
        loading.setVisibility(View.GONE);
        setResult(RESULT_OK);
        finish();
    }
}
