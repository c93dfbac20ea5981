/*
 * Drives one camera's push setting end to end. The cloud device record starts with push on, and
 * the live screen must mirror that to the host as "1" under the camera's host id. The
 * more-commands button then leads to settings, and the push-message entry leads to a screen whose
 * switch shows the cloud value. Turning that switch off must write false to the cloud record and
 * "0" to the host.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.garviza.video.plugin.R;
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
        Cloud.get().device("cam-1").msgPush = true;
        HostRemoteControlManager host = HostRemoteControlManager.getInstance();
        Activity screen = LiveScreenEntriesTest.live(start);
        // The host receives the value only after the live screen's cloud read completes, so the
        // looper runs until it arrives instead of asserting at once.
        ViewRecorder.idleUntil(() -> "1".equals(host.getNotification(hall.hostId())));

        screen.findViewById(R.id.btn_more_cmd).performClick();
        Activity settings = LiveScreenEntriesTest.next(screen);

        LiveScreenEntriesTest.tap(settings.getWindow().getDecorView(), settings.getString(R.string.setting_push_message));
        Switch pushSwitch = LiveScreenEntriesTest.next(settings).findViewById(R.id.push_switch);
        assertTrue(pushSwitch.isChecked());
        pushSwitch.setChecked(false);
        // Idling lets the switch change reach both the cloud and the host before either assert
        // runs.
        HostStart.idle();
        assertEquals(Boolean.FALSE, Cloud.get().device("cam-1").msgPush);
        assertEquals("0", host.getNotification(hall.hostId()));
    }
}
