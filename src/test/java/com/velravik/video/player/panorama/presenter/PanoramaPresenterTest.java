/*
 * Tests PanoramaPresenter with a recording PlayerView. The main test draws the panorama, waits for
 * the blob service to hold an upload, deletes the local output, queries again and expects
 * identical bytes at the output path. A tap at 40, 20 must then turn the camera to 25 on X and 20
 * on Y. The other tests check that a tap at 5 wraps to 350 and that an offline camera yields a
 * warning.
 */
package com.velravik.video.player.panorama.presenter;

import static com.zendanor.video.ViewRecorder.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.CommandService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.video.player.view.PlayerView;
import com.zendanor.video.localfile.LocalFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.VelravikApplication;

/** The panorama: drawn by the camera's sweep, uploaded, fetched on another phone, tapped to turn. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaPresenterTest {
    /**
     * Titles and warnings in arrival order; the draw adds the drawn image's path first and the
     * query adds the output path second.
     */
    private final List<String> shown = new ArrayList<>();
    private Device device;
    private CommandService.Camera camera;

    /**
     * Only showTitle and showWarning record anything; the other view calls are ignored.
     */
    private final PlayerView view = new PlayerView() {
        @Override
        public void showTitle(String title) {
            shown.add(title);
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public void updateProgress(int current, int maxProgress) {
        }

        @Override
        public void showError(String errorInfo, int errorCode) {
        }

        @Override
        public void showWarning(String message) {
            shown.add(message);
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onRetry() {
        }
    };

    @Before
    public void setUp() {
        Cloud.get().reset();
        SdkManager.get().command().reset();
        // The blob service is reset too, so an upload from an earlier test cannot satisfy the wait
        // below.
        IotBlobDeviceService.getInstance().reset();
        Cloud.get().addDevice("cam-v", "hl-v", "u-1", "Hall");
        device = DeviceCache.getInstance().getDevice("cam-v");
        camera = SdkManager.get().command().camera("cam-v");
        LocalFile localFile = new LocalFile();
        localFile.setDeviceId("cam-v");
        localFile.setGalleryId("g-1");
        VelravikApplication.get().setLocalFileManager(localFile);
    }

    @Test
    public void drawnPanoramaIsUploadedFetchedAndTappedTo() throws Exception {
        PanoramaPresenter presenter = new PanoramaPresenter(view);
        // what queryPanorama sets first; its answer would race the draw here
        presenter.deviceUid = "cam-v";
        presenter.drawPanorama(device);
        idleUntil(() -> IotBlobDeviceService.getInstance().blob("cam-v") != null);

        // The first shown text is the path of the drawn image file.
        File drawn = new File(shown.get(0));
        String out = presenter.getOutputImagePath("cam-v");
        // Deleting the output file means the bytes compared below must come from the query.
        new File(out).delete();

        presenter.queryPanorama("cam-v");
        idleUntil(() -> shown.size() == 2);
        assertEquals(out, shown.get(1));
        assertArrayEquals(Files.readAllBytes(drawn.toPath()), Files.readAllBytes(new File(out).toPath()));

        // Y passes through unchanged while X does not: 40 becomes 25.
        presenter.setDevDirection2(device, 40, 20);
        idleUntil(() -> camera.angleX == 25);
        assertEquals(20, camera.angleY);
    }

    @Test
    public void tapNearTheStartWrapsRoundTheCircle() {
        PanoramaPresenter presenter = new PanoramaPresenter(view);
        // Both taps fit an offset of 15 on X: 40 gives 25, and 5 gives -10, which wraps round the
        // circle to 350.
        presenter.setDevDirection2(device, 5, 0);
        idleUntil(() -> camera.angleX == 350);
    }

    @Test
    public void offlineCameraFailsTheDraw() {
        Cloud.get().device("cam-v").online = false;
        PanoramaPresenter presenter = new PanoramaPresenter(view);
        presenter.deviceUid = "cam-v";
        presenter.drawPanorama(device);
        idleUntil(() -> !shown.isEmpty());
        // The first and only shown text must be the draw-failure warning, compared literally.
        assertEquals("绘制失败", shown.get(0));
    }
}
