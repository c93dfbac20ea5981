/*
 * Tells a left swipe, an up swipe and a quick tap apart on the capture area and acts on the
 * fragment's last capture. ACTION_DOWN stores the start position and time in fragment fields,
 * ACTION_MOVE keeps the latest position, and ACTION_UP compares the two against a 32dp threshold.
 * A left swipe hides the capture thumbnail, and an up swipe shows the capture file through
 * ViewAnimUtils. A tap opens the picture in GalleryExplore or the recording in a video viewer.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.control.view.ViewAnimUtils;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.ui.Utils;
import com.zendanor.video.localfile.GalleryExplore;

import java.io.File;
import java.util.LinkedList;

class SpecialVideoGestureListener implements View.OnTouchListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoGestureListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.getActivity() == null) {
            AppLog.e(fragment.TAG, "setGestureListener, onTouch, activity == null");
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // touchStartY2 keeps the down X and touchStartX the down Y; every later check
                // reads them that way.
                fragment.touchStartY2 = event.getX();
                fragment.touchStartX = event.getY();

                // touchStartY and touchLastY hold the current X and Y; seeding them here means a
                // tap with no MOVE events measures zero distance.
                fragment.touchStartY = event.getX();
                fragment.touchLastY = event.getY();
                fragment.touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:

                LogUtil.d(fragment.TAG, "(" + fragment.touchStartY + "," + fragment.touchLastY + ")," +
                        "(" + fragment.touchStartY2 + "," + fragment.touchStartX + ")," );
                // Left swipe: X fell by more than the threshold while Y moved less than it.
                // Example with a 96 px threshold: down at (500,300) and last at (350,320) give dx
                // -150 and dy 20, so the thumbnail is hidden. If any test fails, control falls
                // through to the up swipe check.
                if ((fragment.touchStartY - fragment.touchStartY2) < 0) if ((Math.abs(fragment.touchStartY - fragment.touchStartY2)) > Utils.dp2px(fragment.getActivity(), 32.0F)) if ((Math.abs(fragment.touchLastY - fragment.touchStartX) < Utils.dp2px(fragment.getActivity(), 32.0F))) {
                    if (fragment.captureAnimator != null) {
                        fragment.captureAnimator.cancel();
                    }
                    if (fragment.captureFadeAnimator != null) {
                        fragment.captureFadeAnimator.cancel();
                    }
                    fragment.captureThumbRl.setVisibility(View.GONE);
                    LogUtil.d(fragment.TAG, "左滑←");
                    // Leaving the switch here keeps a left swipe from also counting as an up swipe
                    // or a tap.
                    break;
                }
                // Up swipe: Y fell by more than the threshold whatever X did, so steep diagonal
                // swipes land here.
                if ((fragment.touchLastY - fragment.touchStartX) < 0 && Math.abs(fragment.touchLastY - fragment.touchStartX) > Utils.dp2px(fragment.getActivity(), 32.0F)) {
                    // A picture shows capturePath; otherwise captureFilePath is shown if set, and
                    // if neither applies nothing opens.
                    if (fragment.captureIsPicture && fragment.capturePath != null) {
                        ViewAnimUtils.showCaptureFile(fragment.getActivity(), fragment.capturePath, true);
                    } else if (fragment.captureFilePath != null){
                        ViewAnimUtils.showCaptureFile(fragment.getActivity(), fragment.captureFilePath, false);
                    }
                    LogUtil.d(fragment.TAG, "上滑↑");
                } else {
                    // A short touch without movement opens the last capture or recording
                    if ((Math.abs(fragment.touchStartY - fragment.touchStartY2)) < Utils.dp2px(fragment.getActivity(), 32.0F) && (Math.abs(fragment.touchLastY - fragment.touchStartX) < Utils.dp2px(fragment.getActivity(), 32.0F))
                            && (System.currentTimeMillis() - fragment.touchStartTime) < 400) {
                        LogUtil.d(fragment.TAG, "单击看图");
                        if (fragment.captureIsPicture) {
                            if (fragment.getActivity() != null) {
                                // The static mediaList is replaced with a one-item list, so the
                                // index handed to GalleryExplore is 0.
                                VelravikApplication.mediaList = new LinkedList<Media>();
                                Media media = new Media(Uri.fromFile(new File(fragment.capturePath)));
                                media.setMediaType(MediaType.IMAGE);
                                VelravikApplication.mediaList.addFirst(media);
                                Intent intent = new Intent(fragment.getActivity(), GalleryExplore.class);
                                intent.putExtra("currentPlayingIndex", VelravikApplication.mediaList.indexOf(media));
                                fragment.getActivity().startActivity(intent);
                            } else {
                                AppLog.e(fragment.TAG, "setGestureListener, onTouch, view capture, getActivity==null");
                            }
                        } else {
                            if (fragment.getActivity() != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The recording opens from captureSavePath through a share URI,
                                // with read permission granted so the receiving viewer can read
                                // the file.
                                Uri uriVelravikDir = CaptureFileUtils.getShareUri(fragment.getActivity(), fragment.captureSavePath);
                                intent.setDataAndType(uriVelravikDir, "video/mp4");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                fragment.getActivity().startActivity(intent);
                            } else {
                                AppLog.e(fragment.TAG, "setGestureListener, onTouch, view record, getActivity==null");
                            }
                        }
                        break;
                    }
                    // Right swipes, down swipes and touches of 400 ms or longer end here with only
                    // a log.
                    LogUtil.d(fragment.TAG, "其他滑");
                }

                break;
            case MotionEvent.ACTION_MOVE:
                fragment.touchStartY = event.getX();
                fragment.touchLastY = event.getY();
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP coming to this listener
        // after DOWN.
        return true;
    }
}
