/*
 * Collects the account and password on each tap of the login button and hands them to
 * LoginPresenter, which drives the loading indicator and reports a result message back through the
 * public methods below.
 */
package com.zendanor.video.account.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garviza.video.plugin.R;
import com.zendanor.video.MainActivity;
import com.zendanor.video.presenter.LoginPresenter;

/**
 * Login screen of the standalone mode: account and password go to LoginPresenter, which shows its
 * loading and result here. A successful login opens the account's device list.
 */
public class LoginViewImpl extends AppCompatActivity implements View.OnClickListener {

    private EditText account;
    private EditText password;
    private View loading;
    private TextView result;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
        loading = findViewById(R.id.login_loading);
        result = findViewById(R.id.login_result);
        findViewById(R.id.login_btn).setOnClickListener(this);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Fields are read exactly as entered, without trimming, so empty input reaches the
        // presenter as empty strings.
        presenter.login(account.getText().toString(), password.getText().toString());
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void onLoginResult(String message) {
        result.setText(message);
        // Any message is displayed, but only the exact, case-sensitive string SUCCESS opens
        // MainActivity; this screen is not finished, so back returns to it.
        if ("SUCCESS".equals(message)) {
            MainActivity.start(this);
        }
    }
}
