/*
 * Opens the live screen of a camera the logged-in account does not own and checks which areas show
 * for a given set of share permissions. shared marks the camera as not owned before start.setUp,
 * adds the permissions to the cloud's device afterwards, and opens the live screen through a
 * helper of another test. Each test waits for the permission-dependent view, since the permissions
 * are applied only after the screen has opened.
 */
package com.garviza.video.plugin.c314.sharepermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.PaneContainerViewTest;
import com.garviza.video.plugin.specialvideo.LiveScreenEntriesTest;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.zendanor.video.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launch.HostStart;

/** A camera shared with the account: the live screen hides what its owner did not permit. */
@RunWith(RobolectricTestRunner.class)
public class SharedCameraLiveTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own HostStart and camera
     * set-up.
     */
    private final HostStart start = new HostStart("open-1", "ann@example.com");

    private Activity shared(DevSharePermission... given) {
        // Ownership is set before setUp so the camera is registered as shared rather than owned.
        start.camera("cam-1", "Hall").owner = false;
        start.setUp();
        for (DevSharePermission permission : given) {
            // The permissions are added after setUp, through the same cloud device the screen will
            // ask.
            Cloud.get().device("cam-1").givenPermissions.add(permission);
        }
        return LiveScreenEntriesTest.live(start);
    }

    @Test
    public void withoutMessageAndRecordingPermissionsThePlaybackAreaAndOwnerEntriesAreHidden() {
        // With this single permission the screen shows its no-permission note in place of the
        // playback area.
        Activity screen = shared(new DevSharePermission(10004, 1));
        ViewRecorder.idleUntil(() -> screen.findViewById(R.id.rl_share_no_permission).getVisibility() == View.VISIBLE);
        // The note is looked up by its text inside the no-permission area, and it must be on
        // screen, not only present.
        View note = PaneContainerViewTest.withText(screen.findViewById(R.id.rl_share_no_permission),
                screen.getString(R.string.no_share_record_permission));
        assertTrue(note != null && note.isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_cloud_sd).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_cloud_jump).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_service_and_guard).getVisibility());
    }

    @Test
    public void withBothPermissionsCloudPlaybackShows() {
        // With both permissions the playback area shows, and the no-permission area and the cloud
        // jump row stay hidden.
        Activity screen = shared(new DevSharePermission(10004, 1), new DevSharePermission(10006, 1));
        ViewRecorder.idleUntil(() -> screen.findViewById(R.id.ll_cloud_sd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_share_no_permission).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_cloud_jump).getVisibility());
    }
}
