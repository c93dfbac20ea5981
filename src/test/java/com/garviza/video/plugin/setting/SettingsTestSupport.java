/*
 * Shared setup and navigation helpers for the settings tests. setUpCamera rebuilds the shared
 * singletons so that a test starts from one signed-in account owning one camera. The cloud knows
 * that camera as DEVICE and the host knows it as HOST_DEVICE, and the method returns the camera
 * the command service simulates. start and next build activities with Robolectric and drain the
 * main looper before returning, so callers see each screen after its first loads. idle and confirm
 * let tests settle posted work and answer a confirmation dialog.
 */
package com.garviza.video.plugin.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.cache.UserCache;

import org.robolectric.Robolectric;

import app.VelravikApplication;

/** A signed-in account with camera "cam-1" in the cloud and a bound host, as the host starts the plug-in. */
final class SettingsTestSupport {
    /**
     * The cloud id of the camera, passed to every screen start builds as the device_id extra.
     */
    static final String DEVICE = "cam-1";
    /** The host's own id of the camera, which the host passes as "deviceId" (the push token). */
    static final String HOST_DEVICE = "hl-1";

    private SettingsTestSupport() {
    }

    static CommandService.Camera setUpCamera() {
        // Both resets run before anything is added, because the singletons keep devices and
        // commands from earlier tests.
        Cloud.get().reset();
        SdkManager.get().command().reset();
        Cloud.Account account = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        // The second argument equals HOST_DEVICE, which links the cloud device to the host's id
        // for it.
        Cloud.get().addDevice(DEVICE, "hl-1", account.userId, "Door");
        // Signs in with a token the simulated cloud issued for this same account.
        UserCache.getCache().setLogin(account.userId, account.accountName, account.userName, Cloud.get().issueToken(account.userId), "ak", "sk");
        VelravikApplication.getInstance().setPushToken(HOST_DEVICE);
        VelravikApplication.getInstance().setCloudToken(DEVICE);
        // Marks the plug-in as running under a host, using the same open id as the account.
        HostRemoteControlManager.getInstance().setHost(true, "open-1");
        HostRemoteControlManager.getInstance().addCamera(HOST_DEVICE);
        // The bind result is ignored; the empty callbacks only satisfy the interface.
        HostRemoteControlManager.getInstance().bindRemoteService(VelravikApplication.getInstance(), new ICallback() {
            @Override
            public void onSuccess(int code, String reqId, String response) {
            }

            @Override
            public void onFailure(int code, String reqId, String response) {
            }
        });
        // Returned so tests can seed fields before a screen loads and read back what the screen
        // sent.
        return SdkManager.get().command().camera(DEVICE);
    }

    static <T extends Activity> T start(Class<T> type) {
        Intent intent = new Intent(VelravikApplication.getInstance(), type).putExtra("device_id", DEVICE);
        // setup runs the activity through create, start and resume, so its views exist before the
        // looper is drained.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the given one started, started in turn. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each call moves on to the
        // next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Loads the started screen's class from the intent's component name and builds it with
            // that same intent, so its extras are kept.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Runs the tasks queued on the main looper, where the screens' posted results and
        // callbacks land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the confirmation dialog on screen. */
    static void confirm() {
        // Acts on the most recent dialog, so that dialog must be the one carrying the confirm OK
        // id.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.garviza.video.plugin.R.id.confirm_dialog_ok).performClick();
        idle();
    }
}
