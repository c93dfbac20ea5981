package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Switch;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.setting.activity.PushMessageSettingActivity;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.velravik.sdk.cloud.Cloud;
import com.zendanor.video.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.HostStart;

/** The camera's message push switch: read from the cloud as the live screen opens, set from the push settings, mirrored to the host. */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchMirrorTest {
    @Test
    public void cloudSwitchReachesTheHostAndTheSettingsSwitchSetsIt() throws Exception {
        HostStart start = new HostStart("open-1", "ann@example.com");
        HostStart.Camera hall = start.camera("cam-1", "Hall");
        start.setUp();
        Cloud.get().device("cam-1").msgPush = false;
        HostRemoteControlManager host = HostRemoteControlManager.getInstance();
        Activity screen = LiveScreenEntriesTest.live(start);
        ViewRecorder.idleUntil(() -> "0".equals(host.getNotification(hall.hostId())));

        screen.findViewById(R.id.rl_guard_jump).performClick();
        Activity guard = LiveScreenEntriesTest.next(screen);
        guard.findViewById(R.id.msg_push_rl).performClick();
        PushMessageSettingActivity push = (PushMessageSettingActivity) LiveScreenEntriesTest.next(guard);
        ((Switch) push.findViewById(R.id.push_switch)).setChecked(true);
        HostStart.idle();
        assertEquals("1", host.getNotification(hall.hostId()));
    }
}
