/*
 * Exercises a camera's face library end to end with Robolectric, against the shared Cloud
 * singleton as the source of truth. setUp resets the cloud, logs one account in, registers the
 * camera and seeds two named faces through the same upload-then-add service calls the screens use.
 * Helpers act the way a user would: openList taps the settings entry and waits for the rows,
 * namingScreen uploads a picture and opens the naming screen, and type fills the name field and
 * presses save. Activities a screen starts are caught from the application shadow and built by
 * hand with launch. Most tests check both the visible rows and the cloud's face list, so the
 * screen and the cloud must agree.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import static com.zendanor.video.ViewRecorder.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.UploadCaremaActivity;
import com.garviza.video.plugin.c314.face.UploadFaceSuceessActivity;
import com.garviza.video.plugin.c314.face.model.UserFaceModel;
import com.garviza.video.plugin.c314.message.AddExistUserActivity;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.specialvideo.LiveScreenEntriesTest;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.UserFaceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Known faces of a camera: listed, added with a name, added to a known person, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FaceManageTest {
    private Application app;
    private Cloud.CloudDevice device;
    /**
     * Path of the file written by the most recent upload; namingScreen reads it straight after
     * calling upload, so those two steps must stay in that order.
     */
    private File picture;
    /** The screen the face screens are opened from. */
    private Activity caller;

    @Before
    public void setUp() {
        app = VelravikApplication.getInstance();
        // Cloud.get() hands out one shared instance, so clearing it first keeps the accounts,
        // devices and faces of earlier tests out of this one and keeps the face counts exact.
        Cloud.get().reset();
        Cloud.Account ann = Cloud.get().addAccount("open-1", "ann@example.com", "Ann");
        device = Cloud.get().addDevice("cam-1", "hl-1", ann.userId, "Door");
        // The token is issued by the cloud for this same user id, so the service calls made by the
        // screens act as this account.
        UserCache.getCache().setLogin(ann.userId, "ann@example.com", "Ann", Cloud.get().issueToken(ann.userId), "k", "s");
        VelravikApplication.getInstance().setDeviceId("cam-1");
        // Two faces are seeded in this order; the list assertions expect them in it, and the tests
        // that fill the library start their counter at 3 for the same reason.
        addKnown("Ann");
        addKnown("Bob");
        // A bare activity serves only as the context for the static start and open calls that
        // begin some flows without going through the list.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private UserFaceInfo.FaceDetail upload() {
        // nanoTime in the name gives each upload its own file, so seeding two faces never rewrites
        // a picture already sent.
        picture = new File(app.getCacheDir(), "face" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three bytes are enough here; nothing in these tests reads the file as an image.
            out.write(new byte[]{1, 2, 3});
        } catch (IOException e) {
            // A failed write becomes an AssertionError, so the helper needs no throws clause and
            // the test stops at the cause.
            throw new AssertionError(e);
        }
        // toBlocking().single() waits for the upload's result and throws unless exactly one value
        // comes, so the image id and url are ready for the caller.
        return UserFaceService.getInstance().uploadFaceImage("cam-1", picture.getPath()).toBlocking().single();
    }

    private void addKnown(String name) {
        UserFaceInfo.FaceDetail image = upload();
        // Blocking here means the face is in the cloud before setUp goes on or a test starts
        // counting faces.
        UserFaceService.getInstance().addUserFace("cam-1", image.getFaceImageId(), image.getFaceUrl(), name).toBlocking().single();
    }

    /** A tap; the idle main looper lets the tap debouncer take taps again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // The shadow hands out each started intent once and returns null when none is queued,
        // which fullLibraryTakesNoMorePictures relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Checking the target class first makes a screen that opens the wrong activity fail here,
        // instead of later with a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The known faces, opened from the camera's settings. */
    private ActivityController<FaceManangeActivity> openList() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class).putExtra("device_id", "cam-1")).setup().get();
        // The entry is found by its visible text, so it depends on the face_manange string
        // matching the settings row.
        LiveScreenEntriesTest.tap(settings.getWindow().getDecorView(), settings.getString(R.string.face_manange));
        ActivityController<FaceManangeActivity> list = Robolectric.buildActivity(FaceManangeActivity.class, nextStarted()).setup();
        // The rows arrive after the list screen is set up, so this waits until their count matches
        // the cloud's faces before any test reads them.
        idleUntil(() -> names(list.get()).size() == device.faces.size());
        return list;
    }

    private static List<String> names(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.recyclerview_faceuser);
        List<String> names = new ArrayList<>();
        // Only the RecyclerView's attached children are read, so this sees the rows laid out on
        // screen, in on-screen order; that is all of them for the few faces used here.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_faceuser_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity activity, String name) {
        RecyclerView rows = activity.findViewById(R.id.recyclerview_faceuser);
        // For a name not shown, indexOf gives -1 and getChildAt then returns null, so the caller
        // stops with a NullPointerException.
        return rows.getChildAt(names(activity).indexOf(name));
    }

    private List<String> cloudNames() {
        List<String> names = new ArrayList<>();
        // Reads the device's faces straight from the cloud, independent of anything a screen
        // shows.
        for (UserFaceInfo face : device.faces) {
            names.add(face.getUserFaceName());
        }
        return names;
    }

    private static void type(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.edt_user_face_name)).setText(name);
        click(activity.findViewById(R.id.btn_save_face_name));
    }

    private String toast() {
        // Idling first lets a toast posted by the last tap appear; only the latest toast is read,
        // so each check sees the newest message.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private UploadFaceSuceessActivity namingScreen() {
        UserFaceInfo.FaceDetail image = upload();
        // The model carries an empty name and the local picture path set by the upload just
        // before.
        UploadFaceSuceessActivity.start(caller, "cam-1", new UserFaceModel(image.getFaceImageId(), image.getFaceUrl(), "", picture.getPath()));
        return launch(UploadFaceSuceessActivity.class, nextStarted());
    }

    @Test
    public void listShowsTheCamerasKnownFaces() {
        ActivityController<FaceManangeActivity> list = openList();
        // The two seeded faces are shown in the order setUp added them.
        assertEquals(Arrays.asList("Ann", "Bob"), names(list.get()));
        assertEquals(View.GONE, list.get().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void addButtonTakesAPictureAndUploadsItForNaming() {
        // Both permissions are granted up front so the title button goes on to the camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(openList().get().findViewById(R.id.img_title_right));
        UploadCaremaActivity camera = launch(UploadCaremaActivity.class, nextStarted());
        // The camera screen asks for a picture with a result, and the test answers that same
        // request.
        Intent takePicture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePicture.getAction());

        // An ACTION_IMAGE_CAPTURE result without an output file carries its bitmap under "data",
        // so the reply takes that form with an 8 by 8 bitmap.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(camera).receiveResult(takePicture, Activity.RESULT_OK, picture);
        // The camera screen finishes after its upload, and only then has it started the naming
        // screen whose intent holds the model.
        idleUntil(camera::isFinishing);
        UserFaceModel model = (UserFaceModel) nextStarted().getSerializableExtra("user_face_model");
        // The model's image id being a key of the device's faceImages shows the picture reached
        // the cloud.
        assertTrue(device.faceImages.containsKey(model.getFace_image_id()));
    }

    @Test
    public void fullLibraryTakesNoMorePictures() {
        // i runs from 3 to MAX_USERS inclusive, adding MAX_USERS - 2 faces; with the two from
        // setUp the library then holds exactly MAX_USERS.
        for (int i = 3; i <= UserFaceService.MAX_USERS; i++) {
            addKnown("P" + i);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(openList().get().findViewById(R.id.img_title_right));
        assertEquals(app.getString(R.string.add_face_max_num), toast());
        // openList already took the intent of the list screen, so null here means the full-library
        // tap started no further activity.
        assertNull(nextStarted());
    }

    @Test
    public void failedPictureUploadIsShown() {
        // This camera id was never registered in the cloud, so the upload after the picture fails.
        UploadCaremaActivity.open(caller, "cam-unknown", "");
        UploadCaremaActivity camera = launch(UploadCaremaActivity.class, nextStarted());
        Intent takePicture = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(takePicture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idleUntil(camera::isFinishing);
        assertEquals(app.getString(R.string.upload_face_failed), toast());
    }

    @Test
    public void newFaceIsSavedUnderItsNameAndListed() {
        UploadFaceSuceessActivity naming = namingScreen();
        ViewGroup labels = naming.findViewById(R.id.labels);
        // One label per known face is shown; the test waits for both seeded faces, then taps the
        // second label.
        idleUntil(() -> labels.getChildCount() == 2);
        click(labels.getChildAt(1));
        // Tapping a label copies that face's name into the name field.
        assertEquals("Bob", ((EditText) naming.findViewById(R.id.edt_user_face_name)).getText().toString());

        // The name is typed with spaces on both sides, and the list later shows it without them.
        type(naming, " Cat ");
        idleUntil(naming::isFinishing);
        assertEquals(app.getString(R.string.add_face_success), toast());
        // A fresh list opened after the naming screen has finished shows the new face after the
        // two seeded ones.
        assertEquals(Arrays.asList("Ann", "Bob", "Cat"), names(openList().get()));
    }

    @Test
    public void namingRefusesEmptyAndOverlongNames() {
        UploadFaceSuceessActivity naming = namingScreen();
        // A name of spaces only counts as empty and gets the minimum-length tip.
        type(naming, "   ");
        assertEquals(app.getString(R.string.set_name_min_tip), toast());
        // A ten-letter name is over the length limit and gets its own tip.
        type(naming, "Maximilian");
        assertEquals(app.getString(R.string.face_name_max_char), toast());
        // Neither refused name reached the cloud, and the naming screen stays open for another
        // try.
        assertEquals(Arrays.asList("Ann", "Bob"), cloudNames());
        assertFalse(naming.isFinishing());
    }

    @Test
    public void faceGuideOpensFromTheNamingScreenAndCloses() {
        click(namingScreen().findViewById(R.id.txt_face_guide));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        click(guide.findViewById(R.id.btn_ok));
        assertFalse(guide.isShowing());
    }

    @Test
    public void cloudRefusalOfANewFaceShowsItsReason() {
        // The library is filled to MAX_USERS, as in fullLibraryTakesNoMorePictures, but here a
        // picture is still uploaded and the cloud refuses the new face.
        for (int i = 3; i <= UserFaceService.MAX_USERS; i++) {
            addKnown("P" + i);
        }
        UploadFaceSuceessActivity naming = namingScreen();
        type(naming, "Zed");
        // The refusal arrives after the cloud call returns, so this waits for that exact toast
        // instead of idling once.
        idleUntil(() -> app.getString(R.string.face_user_limit_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(UserFaceService.MAX_USERS, device.faces.size());
        assertFalse(naming.isFinishing());
    }

    @Test
    public void faceImageIsAddedToTheChosenKnownPerson() {
        UserFaceInfo.FaceDetail image = upload();
        // The chooser is given the uploaded image and the current face list, fetched with a
        // blocking call.
        AddExistUserActivity.start(caller, image.getFaceImageId(), image.getFaceUrl(),
                UserFaceService.getInstance().getUserFaceList("cam-1").toBlocking().single());
        AddExistUserActivity choose = launch(AddExistUserActivity.class, nextStarted());
        idleUntil(() -> names(choose).size() == 2);
        // Tapping the second seeded face's row adds the image to that face.
        click(row(choose, "Bob").findViewById(R.id.rl_body));
        idleUntil(choose::isFinishing);

        // No new face was created; the image joined the existing one.
        assertEquals(Arrays.asList("Ann", "Bob"), cloudNames());
        // The chosen face's first relation now holds two face details: its seeded image and the
        // new one.
        assertEquals(2, device.faces.get(1).getUserFaceRelationList().get(0).getFaceDetailList().size());
        assertEquals(1001, shadowOf(choose).getResultCode());
    }

    @Test
    public void renameFromTheListChangesCloudListAndHost() {
        // The host side is given the same account and camera ids that setUp gave the cloud device,
        // so the rename can be read back from it with getFaceName.
        HostRemoteControlManager host = HostRemoteControlManager.getInstance();
        host.setHost(true, "open-1");
        host.addCamera("hl-1");
        VelravikApplication.getInstance().setPushToken("hl-1");
        // Both callbacks ignore their results; the test checks the host's state directly instead.
        SmarthomeManager2.getInstance().bindService(new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
            }

            @Override
            public void onFailure(int code, String msg, String data) {
            }
        });
        ActivityController<FaceManangeActivity> list = openList();
        click(row(list.get(), "Bob").findViewById(R.id.rl_body));
        ChangeFaceNameActivity rename = launch(ChangeFaceNameActivity.class, nextStarted());
        type(rename, "Rob");
        idleUntil(rename::isFinishing);
        assertEquals(Arrays.asList("Ann", "Rob"), cloudNames());
        // The host keys face names by the cloud's face id in string form.
        String robId = device.faces.get(1).getUserFaceId() + "";
        assertEquals("Rob", host.getFaceName("hl-1", robId));

        // Taking the list through stop, restart and resume stands for coming back to it; the wait
        // below needs the new name to show.
        list.pause().stop().restart().start().resume();
        idleUntil(() -> names(list.get()).contains("Rob"));
        // The delete control is the second child of the row's first child group, and its tap opens
        // the confirm dialog.
        click(((ViewGroup) ((ViewGroup) row(list.get(), "Rob")).getChildAt(0)).getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        // Deleting the face also removes its name from the host.
        assertNull(host.getFaceName("hl-1", robId));
    }

    @Test
    public void renameRefusesEmptyAndTakenNames() {
        click(row(openList().get(), "Bob").findViewById(R.id.rl_body));
        ChangeFaceNameActivity rename = launch(ChangeFaceNameActivity.class, nextStarted());
        // An empty name gets the same minimum-length tip as on the naming screen.
        type(rename, "");
        assertEquals(app.getString(R.string.set_name_min_tip), toast());
        // A name already held by the other face is refused, and the cloud keeps both names
        // unchanged.
        type(rename, "Ann");
        assertEquals(app.getString(R.string.face_name_exist), toast());
        assertEquals(Arrays.asList("Ann", "Bob"), cloudNames());
    }

    @Test
    public void deleteFromTheListMenuChangesCloudAndList() {
        FaceManangeActivity list = openList().get();
        // The delete control sits in the row's first child group, as in the rename test.
        ViewGroup line = (ViewGroup) ((ViewGroup) row(list, "Ann")).getChildAt(0);
        click(line.getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok));
        // The cloud is waited on before the list, since the list changes only after the cloud's
        // delete.
        idleUntil(() -> device.faces.size() == 1);
        idleUntil(() -> names(list).equals(Arrays.asList("Bob")));

        // the deleted name is free again for the one left
        click(row(list, "Bob").findViewById(R.id.rl_body));
        ChangeFaceNameActivity rename = launch(ChangeFaceNameActivity.class, nextStarted());
        // The name of the deleted face can be used again.
        type(rename, "Ann");
        idleUntil(rename::isFinishing);
        assertEquals(Arrays.asList("Ann"), cloudNames());
    }
}
