/*
 * Opens a screen for one push message and writes the message's type and creation time, formatted
 * as year to second, into its text view. launch and start build the same intent, carrying the
 * message as a serializable extra, and onCreate reads it back.
 */
package com.zendanor.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.entity.v3.PushMsg;

/** An alarm message without a clip to play: its kind, its time and its picture. */
public class MsgPicActivity extends BaseActivity {
    public static final String EXTRA_PUSH_MSG = "push_msg";

    public static void launch(Context context, PushMsg pushMsg) {
        Intent intent = new Intent(context, MsgPicActivity.class);
        intent.putExtra(EXTRA_PUSH_MSG, pushMsg);
        // A context that is not an activity has no task of its own to start in, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the screen from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, PushMsg pushMsg) {
        launch(context, pushMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_pic);
        setTitle(R.string.msg_pic_title);
        PushMsg pushMsg = (PushMsg) getIntent().getSerializableExtra(EXTRA_PUSH_MSG);
        // With no message in the intent there is nothing to show, so the screen closes before
        // touching any view.
        if (pushMsg == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.msg_pic_info)).setText(pushMsg.getMsgType() + "  "
                + DateFormat.format("yyyy-MM-dd HH:mm:ss", pushMsg.getCreateTime()));
    }
}
