/*
 * Drives a camera's panorama: fetching the stored copy, asking the device to draw a new one,
 * turning the camera toward a point on it and uploading the finished picture. The constructor
 * registers with the PanoramaDataManager singleton, whose callbacks then drive the views;
 * release() unregisters and drops them. drawPanorama starts a four-minute CountDownTimer, stopped
 * by capture completion, a draw error or release(). Device and network calls run on
 * Schedulers.io(), and their results go to small Action classes that hold this presenter and use
 * its package-private fields and methods.
 */
package com.velravik.video.player.panorama.presenter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;

import app.VelravikApplication;
import app.TraceLogger;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.util.IOUtils;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.DrawPanoControlType;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.player.panorama.data.PanoramaDataManager;
import com.velravik.video.player.module.panoramaview.IPanoramaView;
import com.velravik.video.player.view.PlayerView;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.mvp.view.BaseView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Description:全景绘制Presenter
 */
public class PanoramaPresenter implements PanoramaDataManager.PanoramaDataListener {
    /**
     * Next draw id; each drawPanorama call takes the current value, then increments it, and the
     * taken value goes both into the request and into its DrawPanoramaCallback.
     */
    int drawId;
    /**
     * Index of the latest picture parsed by parsePanoramaData, taken from its pic current byte.
     */
    private int currentPicIndex = 0;

    /**
     * Device id set by init and queryPanorama; uploadPanorama sends the finished picture for this
     * id.
     */
    String deviceUid;
    PlayerView playerView;
    /** The live screen, told of the panorama as it loads, is drawn and is shared. */
    IPanoramaView panoramaView;
    static String TAG = "n";
    /**
     * 4 * 60 * 1000 = 240000 ms; PanoramaTimer is built with this and a 1000 ms tick.
     */
    private static final int timeoutMs = 4 * 60 * 1000;

    /**
     * Built lazily by startTimer and reused; stopTimer cancels it and sets it to null, so the next
     * start builds a fresh one with a new start time.
     */
    private CountDownTimer countDownTimer;

    /**
     * A view implementing both PlayerView and IPanoramaView fills both fields; otherwise the
     * unmatched field stays null and every callback skips it.
     */
    public PanoramaPresenter(BaseView baseView) {
        if (baseView instanceof PlayerView) {
            playerView = (PlayerView) baseView;
        }
        if (baseView instanceof IPanoramaView) {
            panoramaView = (IPanoramaView) baseView;
        }
        PanoramaDataManager.getInstance(BaseApplication.instance).registerListener(this);
    }

    /** The camera whose panorama this presenter loads and draws. */
    public void init(String deviceId) {
        deviceUid = deviceId;
    }

    /** The camera's panorama picture, then where the camera looks on it. */
    public void loadPanorama(Device device) {
        // Both requests start here and finish on their own, so their results may arrive in either
        // order.
        queryPanorama(device.getDeviceId());
        queryDevDirection(device);
    }

    /** Turns the camera to an angle of its panorama and a height. */
    public void turnTo(Device device, int angle, int y) {
        // The angle is shifted by setDevDirection2 before it reaches the device.
        setDevDirection2(device, angle, y);
    }

    /**
     * 获取下载后图片Path
     */
    public String getOutputImagePath(String credential) {
        // Gives <capture dir of the current local user>/out.jpg, whether or not that file exists
        // yet; null when there is no LocalFile or no capture directory.
        LocalFile localFile =  VelravikApplication.get().getLocalFile();
        if (localFile != null) {
            File file = CaptureFileUtils.getCaptureDir(VelravikApplication.get().getApplicationContext(), localFile.getUserId());
            if (file != null) {
                return file.getAbsolutePath() + File.separatorChar + "out.jpg";//组合图片结果文件路径
            }
        }
        return null;
    }

    /**
     * 缓存的图片
     */
    public String getImageCachePath(String credential) {
        // Same directory as getOutputImagePath but without the file name; null under the same
        // conditions.
        LocalFile localFile = VelravikApplication.get().getLocalFile();
        if (localFile != null) {
            File file = CaptureFileUtils.getCaptureDir(VelravikApplication.get().getApplicationContext(), localFile.getUserId());
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 获取设备全景图
     */
    public void queryPanorama(String deviceId) {
        // Stored first so a later upload of a newly drawn picture targets this device;
        // PanoramaQuerySuccessAction receives the local MD5 and the device id along with this
        // presenter.
        deviceUid = deviceId;
        // MD5 of the cached out.jpg, or an empty string when that file does not exist yet (or no
        // gallery is known yet, before the sign-in has kept one).
        String outputPath = getOutputImagePath(deviceId);
        String localMd5 = computeMd5(outputPath == null ? null : new File(outputPath));
        // The request runs on Schedulers.io(); results are observed on the Android main thread.
        Velravik.get().getIotBlobDeviceService().getDevicePanorama(1001, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PanoramaQuerySuccessAction(this, localMd5, deviceId), new PanoramaQueryErrorAction(this));
    }

    /**
     * 绘制全景
     */
    public void drawPanorama(Device device) {
        // A null device is only logged: no timer starts and no view is told.
        if (device == null) {
            AppLog.e(TAG, "drawPanorama, failed as device == null");
            return;
        }
        TraceLogger logger = TraceLogger.getInstance();

        logger.log("drawPanoramaSTART");
        DrawPanoramicRequest req = new DrawPanoramicRequest();
        // Channel 1 is the only channel this presenter addresses; the direction requests also use
        // it.
        req.setCh_no(1);
        req.setDraw_cmd(DrawPanoControlType.DANADRAWPANORAMIC_CMD_START);
        // The requested picture total comes from VelravikApplication.configVersion.
        req.setTotal(VelravikApplication.configVersion);//需要的图片总数
        req.setHas_draw_id(true);

        // Post-increment: the first call sends id 0, the next id 1, and so on for the life of this
        // presenter.
        final int drawId = this.drawId++;
        req.setDraw_id(drawId);

        // The timer and the view's start notice come before the command is sent, so a failure
        // handled by DrawPanoramaErrorAction or onDrawError always finds a timer to stop.
        startTimer();
        if (panoramaView != null) {
            panoramaView.onPanoramaStart();
        }

        // The data manager gets the device id before the command goes out.
        PanoramaDataManager.getInstance(BaseApplication.instance).setDeviceId(device.getDeviceId());
        DrawPanoramaCallback callback = new DrawPanoramaCallback(this, drawId);

        // Captured before sending so DrawPanoramaErrorAction can report the span from here to the
        // failure.
        final long currentTimeMillis = System.currentTimeMillis();
        // Unlike queryPanorama and queryDevDirection, no observeOn is applied, so the success and
        // error actions are not moved to the main thread.
        Velravik.get().getDeviceSdk().command().drawPanormic(device.getCmdDeviceInfo(), req, callback)
                .subscribeOn(Schedulers.io())
                .subscribe(new DrawPanoramaSuccessAction(this, logger),
                        new DrawPanoramaErrorAction(this, logger, currentTimeMillis));


    }

    /**
     * Safe to call repeatedly: a second call finds null and does nothing.
     */
    final void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startTimer() {
        TraceLogger logger = TraceLogger.getInstance();
        logger.log("drawPanoramaSTART  startTimer");

        final long startTime = System.currentTimeMillis();
        // The logger and start time are bound only when a timer is built; calling start twice
        // without stopTimer restarts the existing countdown but keeps its first start time.
        if (countDownTimer == null) {
            countDownTimer = new PanoramaTimer(this, timeoutMs, 1000, logger, startTime);
        }
        countDownTimer.start();
    }

    @Override
    public void onCaptureFinished(String path) {
        // The timeout is cancelled before the views are told, then the picture at path is
        // uploaded.
        stopTimer();
        if (playerView != null) {
            playerView.showTitle(path);
        }
        if (panoramaView != null) {
            panoramaView.onPanoramaSuccess(path);
        }
        uploadPanorama(path);
    }

    private void uploadPanorama(String path) {
        AppLog.d(TAG, "uploadPanorama():  upload start");
        File file = new File(path);
        // Both the MD5 and the Base64 text are computed on the calling thread, because Java
        // evaluates the arguments before the request is built; a missing file gives an empty MD5
        // string.
        Velravik.get().getIotBlobDeviceService().uploadDevicePanorama(1002, deviceUid, computeMd5(file), encodeImageToBase64(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSuccessAction(this), new UploadErrorAction(this));
    }

    final void downloadImage(String imageUrl) {
        // A new client is built for every download; enqueue runs the call asynchronously and
        // DownloadCallback receives the response or failure.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(imageUrl).build();
        AppLog.d(TAG, "download(String imageUrl): start download");
        client.newCall(request).enqueue(new DownloadCallback(this));
    }

    private static String encodeImageToBase64(String imagePath) {
        FileInputStream fis = null;
        // Starts empty so that if opening or reading fails the method still returns, encoding zero
        // bytes to an empty string.
        byte[] buffer = new byte[0];
        try {
            fis = new FileInputStream(imagePath);
            buffer = new byte[fis.available()];
            fis.read(buffer);
        } catch (IOException e) {
            AppLog.e(TAG, "encodeImage", e);
        } finally {
            IOUtils.closeQuietly(fis);
        }
        // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
        return Base64.encodeToString(buffer, 0);
    }

    /**
     * The directory is created if missing; base64Image is decoded with Base64.DEFAULT and written
     * over any existing file at imgFilePath, since FileOutputStream truncates it.
     */
    public static void decodeAndSaveImage(String dirPath, String imgFilePath, byte[] base64Image) {
        File directory = new File(dirPath);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        byte[] decodedImgAsBytes = Base64.decode(base64Image, Base64.DEFAULT);
        File outputImgFile = new File(imgFilePath);
        if (!outputImgFile.exists()) {
            // A failure to create the file is only printed; the write below is still attempted and
            // logs its own failure.
            try {
                outputImgFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputImgFile);
            fos.write(decodedImgAsBytes);
            fos.flush();
        } catch (IOException e) {
            AppLog.e(TAG, "decodeImage", e);
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    /**
     * 获取设备云台信息
     */
    public void queryDevDirection(Device device) {
        // Results are observed on the main thread and handled by the direction query actions.
        GetDevDirectionRequest getDevDirectionRequest = new GetDevDirectionRequest();
        getDevDirectionRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getDevDirection(device.getCmdDeviceInfo(), getDevDirectionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DirectionQuerySuccessAction(this), new DirectionQueryErrorAction(this));
    }

    /**
     * 设置设备云台系数
     */
    public void setDevDirection2(Device device, int angle_x, int angle_y) {
        // Shifts the angle back by 15 degrees, wrapping at 360: 100 becomes 85, 16 becomes 1, 15
        // becomes 360, 5 becomes 350 and 0 becomes 345.
        int offset = 15;
        if (angle_x > offset) {
            angle_x -= offset;
        } else {
            //不截断，x<=offset时，加360自动转换
            angle_x = 360 + (angle_x - offset);
        }
        SetDevDirectionRequest setDevDirectionRequest = new SetDevDirectionRequest();
        setDevDirectionRequest.setAngle_x(angle_x);
        setDevDirectionRequest.setAngle_y(angle_y);
        setDevDirectionRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().setDevDirection(device.getCmdDeviceInfo(), setDevDirectionRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new DirectionSetSuccessAction(this), new DirectionSetErrorAction(this));
    }

    private boolean isPanoramicData(byte[] array) {
        // At least 10 bytes are needed because bytes 6 to 9 are read below; shorter or null input
        // is never panoramic.
        if (array == null || array.length < 10) {
            return false;
        }

        // Byte 5 holds the data code; bytes 6 to 9 are read big-endian as the data type, so 00 00
        // 00 01 gives 1.
        byte dataCode = array[5];
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.put(array, 6, 4);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        // flip() resets the position to 0 after the put, so getInt reads the four copied bytes.
        byteBuffer.flip();
        int dt = byteBuffer.getInt();

        AppLog.d(TAG, "checkParamIsPanoramicData, dc=" + dataCode + ", dt=" + dt);
        // Only data code 0 with data type 1 counts as panoramic.
        return dataCode == 0 && dt == 1;
    }

    private void parsePanoramaData(String credential, byte[] array, int ch_no) {

        TraceLogger logger = TraceLogger.getInstance();
        logger.log("drawPanorama registerPanorama  drawPanorama parseParam 处理数据");

        // The first 15 bytes of the incoming array are skipped; all offsets below are relative to
        // the remaining bytes.
        byte[] videoDataArray = Arrays.copyOfRange(array, 15, array.length);

        //2.packet
        int header = videoDataArray[0];
        int size = videoDataArray[1];
        //2.1 Packet Size
        int packetSize = readInt32BigEndian(videoDataArray, 2);
        // The packet size is read big-endian at bytes 2 to 5 and the payload starts 7 bytes in
        // plus that size; with a size of 0 the video type length sits at 7 to 10.
        int offset = 7 + packetSize;

        //2.3 Packet Payload Data
        //2.3.1 Video Type
        int videoTypeLenth = readInt32LittleEndian(videoDataArray, offset);
        // Each field is a 4-byte little-endian length, one skipped byte, then a value whose first
        // byte is read; with size 0 the channel byte sits at 12 and the next field at 12 plus the
        // video type length.
        offset += 4 + 1;
        //2.3.2 Video Type Extent
        if (videoDataArray[offset] != ch_no) {
            // Data for another channel is dropped here, before any frame or index change.
            return;
        }
        offset += videoTypeLenth;
        //2.3.3 Video Value
        // 2.3.3.1 pic lenth
        int picLenth = readInt32LittleEndian(videoDataArray, offset);
        offset += 4 + 1;
        //2.3.3.3 pic num
        byte picNum = videoDataArray[offset];
        AppLog.d(TAG, "parseParam(): pic num = " + picNum);
        logger.log("drawPanorama registerPanorama  drawPanorama parseParam 处理数据  pic num = " + picNum);
        offset += picLenth;
        //2.3.3.4 pic current
        int picCurrentLenth = readInt32LittleEndian(videoDataArray, offset);
        offset += 4 + 1;
        byte picCurrentExtent = videoDataArray[offset];
        // Both picture counters are signed bytes, so values above 127 read as negative numbers.
        currentPicIndex = picCurrentExtent;
        AppLog.d(TAG, "parseParam(): pic current = " + picCurrentExtent);
        logger.log("drawPanorama registerPanorama  drawPanorama parseParam 处理数据  pic current = " + picCurrentExtent);
        //2.3.3.5 Video Data
        byte[] videoDataArray2 = Arrays.copyOfRange(videoDataArray, offset + picCurrentLenth + 4 + 1, videoDataArray.length);
        AvData avData = new AvData();
        avData.setCh_no(1);
        avData.setData(videoDataArray2);
        avData.setData_type(DataType.VIDEO_DATA);
        avData.setKey_frame(1);
        avData.setSize(array.length);
        // The picture index doubles as the frame time stamp, while the size is the whole incoming
        // array including the skipped header.
        avData.setTime_stamp(picCurrentExtent);
        avData.setData_code(DataCode.H265);
        avData.setType(1);

        PanoramaDataManager.getInstance(BaseApplication.instance).addFrame(credential, avData);

        // The last picture is reached when the current index equals the total, for example picture
        // 8 of 8; only then is onRetry called.
        if (picCurrentExtent == picNum) {
            logger.log("drawPanorama registerPanorama  drawPanorama parseParam 处理数据  pic current = " + picCurrentExtent + "total绘制结束。开始合成");

            if (playerView != null) {
                playerView.onRetry();
            }
        }
    }

    /**
     * Read Int32 LittleEndian
     */
    private int readInt32LittleEndian(byte[] videoDataArray, int videoTypeOffset) {
        // Lowest byte first: 01 00 00 00 gives 1; four bytes from the offset must exist or the
        // array access throws.
        return (videoDataArray[videoTypeOffset] & 0xFF)
                | ((videoDataArray[videoTypeOffset + 1] & 0xFF) << 8)
                | ((videoDataArray[videoTypeOffset + 2] & 0xFF) << 16)
                | ((videoDataArray[videoTypeOffset + 3] & 0xFF) << 24);
    }

    /**
     * Read Int32 BigEndian
     */
    private int readInt32BigEndian(byte[] videoDataArray, int videoSizeOffset) {
        // Highest byte first: 00 00 00 01 gives 1; the & 0xFF keeps a byte such as 0xFF at 255
        // rather than sign-extending it to -1.
        return ((videoDataArray[videoSizeOffset] & 0xFF) << 24)
                | ((videoDataArray[videoSizeOffset + 1] & 0xFF) << 16)
                | ((videoDataArray[videoSizeOffset + 2] & 0xFF) << 8)
                | (videoDataArray[videoSizeOffset + 3] & 0xFF);
    }


    /**
     * Stops the timeout, stops hearing the data manager and drops the view. Later callbacks skip
     * view updates, and a draw error is then reported through TraceLogger instead of shown.
     */
    public void release() {
        stopTimer();
        PanoramaDataManager.getInstance(BaseApplication.instance).unregisterListener(this);
        this.playerView = null;
        this.panoramaView = null;
    }

    @Override
    public void onDrawStopped() {
        // Unlike onDrawError and onCaptureFinished, this leaves the timeout timer running.
        if (playerView != null) {
            playerView.hideLoading();
        }
        if (panoramaView != null) {
            panoramaView.onPanoramaEnd();
        }
    }

    @Override
    public void onImageProgress(String parseProgressCc, int picCurrentExtent) {
        // The progress text and picture index go to both views; on the PlayerView they arrive
        // through showError.
        if (playerView != null) {
            playerView.showError(parseProgressCc, picCurrentExtent);
        }
        if (panoramaView != null) {
            panoramaView.onPanoramaProgress(parseProgressCc, picCurrentExtent);
        }
    }

    @Override
    public void onDrawError(int code) {
        // The code reaches the panorama view as a decimal string, the same form
        // DrawPanoramaErrorAction uses for BaseCmdResponse codes.
        stopTimer();
        if (playerView != null) {
            playerView.showWarning("绘制失败");
        }
        if (panoramaView != null) {
            panoramaView.onPanoramaFailure(String.valueOf(code));
        }
    }


    /**
     * 降低全景图片质量-模糊化处理
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Bitmap bitmap) {

        //使用RenderScript
        Bitmap inputBitmap = bitmap;
        // Output is a new ARGB_8888 bitmap of the input's size; the input is recycled below, so
        // callers must not use it afterwards.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // A RenderScript context is created per call and destroyed once the blurred pixels are
        // copied out.
        RenderScript rs = RenderScript.create(BaseApplication.instance);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation out = Allocation.createFromBitmap(rs, outputBitmap);
        scriptIntrinsicBlur.setRadius(20);
        scriptIntrinsicBlur.setInput(in);
        scriptIntrinsicBlur.forEach(out);
        out.copyTo(outputBitmap);
        bitmap.recycle();
        rs.destroy();
        return outputBitmap;
    }

    private String computeMd5(File file) {
        // The file is read in 8 KB chunks; each digest byte becomes two lowercase hex digits, e.g.
        // 0x0a becomes 0a, giving 32 characters.
        StringBuilder md5Buf = new StringBuilder();
        // Null, missing or non-regular files give an empty string, which is also the result when
        // reading fails, since hex is only appended after the digest completes.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        MessageDigest digester = null;
        byte buf[] = new byte[8 * 1024];
        try {
            digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len;
            while ((len = in.read(buf)) != -1) {
                digester.update(buf, 0, len);
            }
            byte[] bytes = digester.digest();
            for (byte data : bytes) {
                int v = data & 0xFF;
                String hexString = Integer.toHexString(v);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                md5Buf.append(hexString);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "md5 file=" + file, e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return md5Buf.toString();
    }
}
