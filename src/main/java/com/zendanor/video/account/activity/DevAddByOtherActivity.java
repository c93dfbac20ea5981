package com.zendanor.video.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;

/** Tells that another account owns the camera, naming that account by its host name or, without one, its cloud name. */
public class DevAddByOtherActivity extends BaseActivity {
    public static final String EXTRA_OWNER = "owner";

    public static void launch(Context context, String owner, boolean isThirdOwner) {
        Intent intent = new Intent(context, DevAddByOtherActivity.class);
        intent.putExtra(EXTRA_OWNER, owner);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        String owner = getIntent().getStringExtra(EXTRA_OWNER);
        ((TextView) findViewById(R.id.info_text)).setText(getString(R.string.dev_added_by_other, owner == null ? "" : owner));
    }
}
