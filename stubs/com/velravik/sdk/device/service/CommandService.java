package com.velravik.sdk.device.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSdcFormatDataRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the camera SDK's command channel: each camera is an in-process record of what
 * the commands sent to it changed.
 */
public class CommandService {

    /** What one stand-in camera has received and holds. */
    public static class Camera {
        public int talkPackets;
        public long talkBytes;
        public long lastTalkTimestamp;
        /** SD card: 1 none, 2 normal, 3 formatting, 4 failed; sizes in MB. */
        public int sdStatus = 1;
        public int sdSize;
        public int sdFree;
        public int formatProgress;
        boolean sdFailing;
        public final java.util.List<com.velravik.sdk.device.bean.RecordPlan> recordPlans = new java.util.ArrayList<>();
        /** Alarm settings; a camera that is offline in the cloud refuses every command (code 3001). */
        public AlarmLevel motionLevel = AlarmLevel.Close;
        public AlarmLevel soundLevel = AlarmLevel.Close;
        public boolean humanDetection;
        public boolean babyCryDetection;
        public MotionTrackStatus motionTrack = MotionTrackStatus.CLOSE;
        public boolean timedCruise;
        /** Hours of the day the guard is on; equal hours: all day. */
        public int guardStartHour;
        public int guardEndHour;

        public synchronized void insertSd(int sizeMb, int freeMb, boolean failing) {
            sdStatus = failing ? 4 : 2;
            sdFailing = failing;
            sdSize = sizeMb;
            sdFree = freeMb;
        }
    }

    private final Map<String, Camera> cameras = new HashMap<>();

    public synchronized Camera camera(String deviceId) {
        Camera camera = cameras.get(deviceId);
        if (camera == null) {
            camera = new Camera();
            cameras.put(deviceId, camera);
        }
        return camera;
    }

    /** Talk audio sent straight to the camera, without waiting for an answer. */
    public void sendMediaDataDirect(CmdDeviceInfo info, SendMediaDataRequest request) {
        Camera camera = camera(info.getDevice_id());
        synchronized (camera) {
            camera.talkPackets++;
            camera.talkBytes += request.getData().getSize();
            camera.lastTalkTimestamp = request.getData().getTime_stamp();
        }
    }

    /** A running format advances by half with each status query, then leaves the card empty. */
    public rx.Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo info, GetSdcStatusRequest request) {
        Camera camera = camera(info.getDevice_id());
        synchronized (camera) {
            if (camera.sdStatus == 3 && (camera.formatProgress += 50) >= 100) {
                camera.formatProgress = 100;
                camera.sdStatus = camera.sdFailing ? 4 : 2;
                camera.sdFree = camera.sdSize;
            }
            return rx.Observable.just(new GetSdcStatusResponse(camera.sdStatus, camera.sdSize, camera.sdFree, camera.formatProgress));
        }
    }

    public rx.Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return rx.Observable.just(new GetBaseInfoResponse(info.getDevice_id()));
    }

    /** Starts formatting a card that is in the camera; without a card the camera refuses (8750). */
    public rx.Observable<BaseCmdResponse> setSdcFormatData(CmdDeviceInfo info, SetSdcFormatDataRequest request) {
        Camera camera = camera(info.getDevice_id());
        synchronized (camera) {
            if (camera.sdStatus == 1) {
                return rx.Observable.error(new BaseCmdResponse(8750));
            }
            camera.sdStatus = 3;
            camera.formatProgress = 0;
            return rx.Observable.just(new BaseCmdResponse(0));
        }
    }

    public rx.Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo info, GetRecordPlanRequest request) {
        Camera camera = camera(info.getDevice_id());
        synchronized (camera) {
            return rx.Observable.just(new GetRecordPlanResponse(camera.recordPlans));
        }
    }

    /** Writes the camera's first plan. */
    public rx.Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo info, SetRecordPlanRequest request) {
        Camera camera = camera(info.getDevice_id());
        synchronized (camera) {
            if (camera.recordPlans.isEmpty()) {
                camera.recordPlans.add(request.getRecordPlan());
            } else {
                camera.recordPlans.set(0, request.getRecordPlan());
            }
            return rx.Observable.just(new BaseCmdResponse(0));
        }
    }

    /** A camera the cloud knows and holds online answers; any other refuses with code 3001. */
    private Camera reachable(CmdDeviceInfo info) {
        Cloud.CloudDevice device = Cloud.get().device(info.getDevice_id());
        if (device == null || !device.online) {
            throw new BaseCmdResponse(3001);
        }
        return camera(info.getDevice_id());
    }

    public rx.Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return rx.Observable.fromCallable(() -> {
            Camera camera = reachable(info);
            synchronized (camera) {
                return new GetAlarmResponse(camera.motionLevel, camera.soundLevel, camera.humanDetection, camera.babyCryDetection);
            }
        });
    }

    public rx.Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request) {
        return rx.Observable.fromCallable(() -> {
            Camera camera = reachable(info);
            synchronized (camera) {
                if (request.motion_detection != null) {
                    camera.motionLevel = request.motion_detection;
                }
                if (request.opensound_detection != null) {
                    camera.soundLevel = request.opensound_detection;
                }
                if (request.human_detection != null) {
                    camera.humanDetection = request.human_detection;
                }
                if (request.baby_cry_detection != null) {
                    camera.babyCryDetection = request.baby_cry_detection;
                }
                return new BaseCmdResponse(0);
            }
        });
    }

    public rx.Observable<MotionTrackStatus> getMotionTrack(CmdDeviceInfo info) {
        return rx.Observable.fromCallable(() -> reachable(info).motionTrack);
    }

    public rx.Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo info, MotionTrackStatus status) {
        return rx.Observable.fromCallable(() -> {
            reachable(info).motionTrack = status;
            return new BaseCmdResponse(0);
        });
    }

    public rx.Observable<BaseCmdResponse> setTimedCruise(CmdDeviceInfo info, boolean open) {
        return rx.Observable.fromCallable(() -> {
            reachable(info).timedCruise = open;
            return new BaseCmdResponse(0);
        });
    }

    public rx.Observable<Boolean> getTimedCruise(CmdDeviceInfo info) {
        return rx.Observable.fromCallable(() -> reachable(info).timedCruise);
    }

    public rx.Observable<int[]> getGuardTime(CmdDeviceInfo info) {
        return rx.Observable.fromCallable(() -> {
            Camera camera = reachable(info);
            return new int[]{camera.guardStartHour, camera.guardEndHour};
        });
    }

    public rx.Observable<BaseCmdResponse> setGuardTime(CmdDeviceInfo info, int startHour, int endHour) {
        return rx.Observable.fromCallable(() -> {
            Camera camera = reachable(info);
            camera.guardStartHour = startHour;
            camera.guardEndHour = endHour;
            return new BaseCmdResponse(0);
        });
    }

    /** Every camera back to a fresh one, as after the cloud's reset. */
    public synchronized void reset() {
        cameras.clear();
    }
}
