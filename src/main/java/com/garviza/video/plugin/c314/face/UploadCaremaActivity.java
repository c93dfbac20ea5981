/*
 * Takes a face picture and uploads it. onCreate asks the phone's camera app for a picture, and
 * onActivityResult saves the returned bitmap as a JPEG in the cache directory and uploads that
 * file through UserFaceService. The upload runs on the app's worker scheduler and reports back on
 * the main one. On success, the face's id and url, the chosen name and the local path go to
 * UploadFaceSuceessActivity in a UserFaceModel. Each path through onActivityResult ends in
 * finish(), either right away or once the upload answers.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.face.model.UserFaceModel;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.service.v5.UserFaceService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a face picture with the phone's camera app and uploads it to the camera's face library;
 * the uploaded face is then named on {@link UploadFaceSuceessActivity}.
 */
public class UploadCaremaActivity extends BaseActivity {
    private static final String TAG = "UploadCaremaActivity";
    private static final int TAKE_PICTURE = 1;
    private String deviceId;
    private String faceName;

    /** faceName: the name the face gets, or "" to name it after the upload. */
    public static void open(Context context, String deviceId, String faceName) {
        Intent intent = new Intent(context, UploadCaremaActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("face_name", faceName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        faceName = getIntent().getStringExtra("face_name");
        // Runs only on a fresh start: after the activity is recreated, the camera request is
        // already pending, and starting it again would open a second capture.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output location in the request, the camera app hands back a small bitmap in the
        // "data" extra; a cancelled capture may return no intent at all.
        Bitmap picture = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (requestCode != TAKE_PICTURE || resultCode != RESULT_OK || picture == null) {
            finish();
            return;
        }
        // The timestamp keeps each capture's file name distinct in the cache directory.
        File file = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("face picture not written");
            }
        } catch (IOException e) {
            AppLog.error(TAG, "face picture not saved", e);
            file.delete();
            runOnUiThread(new UploadFailRunnable(this));
            finish();
            return;
        }
        showLoading();
        VelravikApplication app = VelravikApplication.getInstance();
        UserFaceService.getInstance().uploadFaceImage(deviceId, file.getPath())
                .subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler())
                .subscribe(detail -> {
                    hideLoading();
                    UploadFaceSuceessActivity.start(this, deviceId,
                            new UserFaceModel(detail.getFaceImageId(), detail.getFaceUrl(), faceName, file.getPath()));
                    finish();
                }, e -> {
                    AppLog.error(TAG, "face upload failed: " + e);
                    runOnUiThread(new UploadFailRunnable(this));
                    finish();
                });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
