package com.velravik.sdk.device.service;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.DrawPanoramicCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSdcFormatDataRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

import rx.Observable;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the camera SDK's command channel: each camera is an in-process record of what
 * the commands sent to it changed.
 */
public class CommandService implements Command {

    /** What one stand-in camera has received and holds. */
    public static class Camera {
        /** Pan-tilt direction in degrees. */
        public int angleX;
        public int angleY;
        public FlipType flip = FlipType.UPRIGHT;
        /** Video quality, 0 to 100. */
        public int quality = 75;
        /** Pan-tilt moves received. */
        public int ptzMoves;
        /** A live stream is open, talk audio is open. */
        public boolean streaming;
        public boolean talking;
        /** SD card: 1 none, 2 normal, 3 formatting, 4 failed; sizes in MB. */
        public int sdStatus = 1;
        public int sdSize;
        public int sdFree;
        public int formatProgress;
        boolean sdFailing;
        public final java.util.List<com.velravik.sdk.device.bean.RecordPlan> recordPlans = new java.util.ArrayList<>();
        /** What the SD card holds, in time order. */
        public final java.util.List<com.velravik.sdk.device.bean.SdRecord> sdRecords = new java.util.ArrayList<>();
        /** Alarm settings; a camera that is offline in the cloud refuses every command. */
        public AlarmLevel motionLevel = AlarmLevel.Close;
        public AlarmLevel soundLevel = AlarmLevel.Close;
        public boolean humanDetection;
        public boolean babyCryDetection;
        public MotionTrackStatus motionTrack = MotionTrackStatus.CLOSE;
        public boolean timedCruise;
        /** Hours of the day the guard is on; equal hours: all day. */
        public int guardStartHour;
        public int guardEndHour;
        /** The pan-tilt is held for one phone's panel; when a calibration started (uptime ms, -1 none). */
        public boolean ptzLocked;
        public long calibrationStart = -1;

        public synchronized void insertSd(int sizeMb, int freeMb, boolean failing) {
            sdStatus = failing ? 4 : 2;
            sdFailing = failing;
            sdSize = sizeMb;
            sdFree = freeMb;
        }
    }

    private final Map<String, Camera> cameras = new HashMap<>();

    /** Forgets every camera's state. */
    public synchronized void reset() {
        cameras.clear();
    }

    public synchronized Camera camera(String deviceId) {
        Camera camera = cameras.get(deviceId);
        if (camera == null) {
            camera = new Camera();
            cameras.put(deviceId, camera);
        }
        return camera;
    }

    /** Talk audio sent straight to the camera, without waiting for an answer: the stand-in camera plays none. */
    public void sendMediaDataDirect(CmdDeviceInfo info, SendMediaDataRequest request) {
    }

    /**
     * Opens the device session: the camera, or the offline answer when the cloud does not know it
     * or it is offline.
     */
    public Camera connect(CmdDeviceInfo info) {
        Cloud.CloudDevice device = Cloud.get().device(info.getDevice_id());
        if (device == null || !device.online) {
            throw new BaseCmdResponse(BaseCmdResponse.OFFLINE);
        }
        return camera(info.getDevice_id());
    }

    /**
     * The camera turns a full circle and sends one picture every 360 / total degrees, then
     * answers; it ends facing where it started.
     */
    public Observable<BaseCmdResponse> drawPanormic(final CmdDeviceInfo info, final DrawPanoramicRequest request,
                                                   final DrawPanoramicCallback callback) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            for (int i = 1; i <= request.getTotal(); i++) {
                AvData picture = new AvData();
                picture.setCh_no(request.getCh_no());
                picture.setData_type(DataType.VIDEO_DATA);
                picture.setData_code(DataCode.H265);
                picture.setData(new byte[]{(byte) i});
                picture.setSize(1);
                picture.setTime_stamp((camera.angleX + 360L * i / request.getTotal()) % 360);
                callback.onPanoramicData(request.getDraw_id(), i, request.getTotal(), picture);
            }
            return new BaseCmdResponse(0);
        });
    }

    public Observable<GetDevDirectionResponse> getDevDirection(final CmdDeviceInfo info, GetDevDirectionRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            return new GetDevDirectionResponse(camera.angleX, camera.angleY);
        });
    }

    public Observable<BaseCmdResponse> setDevDirection(final CmdDeviceInfo info, final SetDevDirectionRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                camera.angleX = request.getAngle_x() % 360;
                camera.angleY = request.getAngle_y();
            }
            return new BaseCmdResponse(0);
        });
    }

    public Observable<FlipType> getFlip(final CmdDeviceInfo info, GetFlipRequest request) {
        return Observable.fromCallable(() -> connect(info).flip);
    }

    public Observable<BaseCmdResponse> setVideo(final CmdDeviceInfo info, final SetVideoRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                camera.quality = request.getVideo_quality();
            }
            return new BaseCmdResponse(0);
        });
    }

    /** The answer to a move the pan-tilt cannot make: it is at its limit. */
    public static final int PTZ_LIMIT = 20182;

    /**
     * One step of 5 degrees: left and right wrap round the circle, up and down stop at 0 and 90
     * and answer PTZ_LIMIT there.
     */
    @Override
    public Observable<BaseCmdResponse> ptzCtrl(final CmdDeviceInfo info, final PtzCtrlRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                if (request.getCode() == com.velravik.sdk.device.constant.PTZ.LOC
                        || request.getCode() == com.velravik.sdk.device.constant.PTZ.UNLOCK) {
                    camera.ptzLocked = request.getCode() == com.velravik.sdk.device.constant.PTZ.LOC;
                    return new BaseCmdResponse(0);
                }
                // counted last, so whoever sees the count sees the move's new direction too
                try {
                    switch (request.getCode()) {
                        case MOVE_LEFT:
                            camera.angleX = (camera.angleX + 355) % 360;
                            break;
                        case MOVE_RIGHT:
                            camera.angleX = (camera.angleX + 5) % 360;
                            break;
                        case MOVE_UP:
                            if (camera.angleY == 90) {
                                return new BaseCmdResponse(PTZ_LIMIT);
                            }
                            camera.angleY = Math.min(90, camera.angleY + 5);
                            break;
                        case MOVE_DOWN:
                            if (camera.angleY == 0) {
                                return new BaseCmdResponse(PTZ_LIMIT);
                            }
                            camera.angleY = Math.max(0, camera.angleY - 5);
                            break;
                        default:
                            break;
                    }
                } finally {
                    camera.ptzMoves++;
                }
            }
            return new BaseCmdResponse(0);
        });
    }

    @Override
    public Observable<GetDevDirectionResponse> ptzPosition(final CmdDeviceInfo info, PtzPositionRequest request) {
        return getDevDirection(info, null);
    }

    /** A running format advances by half with each status query, then leaves the card empty. */
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo info, GetSdcStatusRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                if (camera.sdStatus == 3 && (camera.formatProgress += 50) >= 100) {
                    camera.formatProgress = 100;
                    camera.sdStatus = camera.sdFailing ? 4 : 2;
                    camera.sdFree = camera.sdSize;
                }
                return new GetSdcStatusResponse(camera.sdStatus, camera.sdSize, camera.sdFree, camera.formatProgress);
            }
        });
    }

    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return Observable.just(new GetBaseInfoResponse());
    }

    /** Starts formatting a card that is in the camera; without a card the camera refuses (8750). */
    public Observable<BaseCmdResponse> setSdcFormatData(CmdDeviceInfo info, SetSdcFormatDataRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                if (camera.sdStatus == 1) {
                    throw new BaseCmdResponse(8750);
                }
                camera.sdStatus = 3;
                camera.formatProgress = 0;
                return new BaseCmdResponse(0);
            }
        });
    }

    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo info, GetRecordPlanRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                java.util.List<com.velravik.sdk.device.bean.RecordPlan> copies = new java.util.ArrayList<>();
                for (int i = 0; i < camera.recordPlans.size(); i++) {
                    copies.add(camera.recordPlans.get(i).copyIn(i));
                }
                return new GetRecordPlanResponse(copies);
            }
        });
    }

    /** Writes a plan back into the slot it was read from; a new plan takes a new slot. */
    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo info, SetRecordPlanRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                int slot = request.getRecordPlan().getSlot();
                if (slot < 0 || slot >= camera.recordPlans.size()) {
                    camera.recordPlans.add(request.getRecordPlan().copyIn(camera.recordPlans.size()));
                } else {
                    camera.recordPlans.set(slot, request.getRecordPlan().copyIn(slot));
                }
                return new BaseCmdResponse(0);
            }
        });
    }

    /** The camera's alarm settings, as it last kept them. */
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                return new GetAlarmResponse(camera.motionLevel, camera.soundLevel, camera.humanDetection, camera.babyCryDetection);
            }
        });
    }

    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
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

    public Observable<MotionTrackStatus> getMotionTrack(CmdDeviceInfo info) {
        return Observable.fromCallable(() -> connect(info).motionTrack);
    }

    public Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo info, MotionTrackStatus status) {
        return Observable.fromCallable(() -> {
            connect(info).motionTrack = status;
            return new BaseCmdResponse(0);
        });
    }

    public Observable<BaseCmdResponse> setTimedCruise(CmdDeviceInfo info, boolean open) {
        return Observable.fromCallable(() -> {
            connect(info).timedCruise = open;
            return new BaseCmdResponse(0);
        });
    }

    public Observable<Boolean> getTimedCruise(CmdDeviceInfo info) {
        return Observable.fromCallable(() -> connect(info).timedCruise);
    }

    public Observable<int[]> getGuardTime(CmdDeviceInfo info) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            return new int[]{camera.guardStartHour, camera.guardEndHour};
        });
    }

    public Observable<BaseCmdResponse> setGuardTime(CmdDeviceInfo info, int startHour, int endHour) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            camera.guardStartHour = startHour;
            camera.guardEndHour = endHour;
            return new BaseCmdResponse(0);
        });
    }

    /** Turns the camera's picture. */
    public Observable<BaseCmdResponse> setFlip(final CmdDeviceInfo info, final com.velravik.sdk.device.service.request.SetFlipRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                camera.flip = request.getFlip_type();
            }
            return new BaseCmdResponse(0);
        });
    }

    /** The SD-card records that overlap the span (s); a camera offline in the cloud refuses. */
    public Observable<java.util.List<com.velravik.sdk.device.bean.SdRecord>> getRecordList(final CmdDeviceInfo info, final long fromSec, final long toSec) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            java.util.List<com.velravik.sdk.device.bean.SdRecord> found = new java.util.ArrayList<>();
            synchronized (camera) {
                for (com.velravik.sdk.device.bean.SdRecord record : camera.sdRecords) {
                    if (record.getEndTime() > fromSec && record.getStartTime() < toSec) {
                        found.add(record);
                    }
                }
            }
            return found;
        });
    }

    /** How long the stand-in camera's pan-tilt takes to calibrate. */
    public static final long CALIBRATION_MILLIS = 10000L;
    public static final int CALIBRATION_IDLE = 0;
    public static final int CALIBRATION_DOING = 1;
    public static final int CALIBRATION_DONE = 2;

    /** Wakes the camera (state 0) or puts it to sleep (1); the cloud then knows it so. */
    public Observable<BaseCmdResponse> setPowerState(final CmdDeviceInfo info, final int state) {
        return Observable.fromCallable(() -> {
            connect(info);
            Cloud.get().device(info.getDevice_id()).sleeping = state != 0;
            return new BaseCmdResponse(0);
        });
    }

    /** The pan-tilt starts turning through its range to find its limits. */
    public Observable<Integer> startCalibration(final CmdDeviceInfo info) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                camera.calibrationStart = android.os.SystemClock.uptimeMillis();
                camera.angleX = 0;
                camera.angleY = 0;
            }
            return CALIBRATION_DOING;
        });
    }

    /** Doing until CALIBRATION_MILLIS have passed since the start, done after; idle when never started. */
    public Observable<Integer> getCalibrationState(final CmdDeviceInfo info) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                if (camera.calibrationStart < 0) {
                    return CALIBRATION_IDLE;
                }
                return android.os.SystemClock.uptimeMillis() - camera.calibrationStart < CALIBRATION_MILLIS
                        ? CALIBRATION_DOING : CALIBRATION_DONE;
            }
        });
    }

    /** Opens the connection to a camera before its stream is asked for; an offline camera refuses. */
    public Observable<BaseCmdResponse> createConn(final CmdDeviceInfo info,
                                                  final com.velravik.sdk.device.service.request.CreateConnRequest request) {
        return Observable.fromCallable(() -> {
            connect(info);
            return new BaseCmdResponse(0);
        });
    }
    /** Closes the camera's talk channel. */
    public Observable<BaseCmdResponse> stopTalkBack(final CmdDeviceInfo info, com.velravik.sdk.device.service.request.StopTalkBackRequest request) {
        return Observable.fromCallable(() -> {
            Camera camera = connect(info);
            synchronized (camera) {
                camera.talking = false;
            }
            return new BaseCmdResponse(0);
        });
    }
}
